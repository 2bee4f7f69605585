// Stand-in for the JieLi OTA library's result callback (the library is not served).
package com.jieli.jl_bt_ota.interfaces;

import com.jieli.jl_bt_ota.model.base.BaseError;

public interface IActionCallback<T> {
    void onSuccess(T message);

    void onError(BaseError error);
}
