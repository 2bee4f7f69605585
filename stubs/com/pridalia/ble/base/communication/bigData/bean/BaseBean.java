// Stand-in for the pridalia SDK's BaseBean report (the SDK is not served); the app's listeners take it without reading it.
package com.pridalia.ble.base.communication.bigData.bean;

public class BaseBean {
}
