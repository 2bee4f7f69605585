/*
 * Receives a NavSessionCtrl message through onNavSessionCtrl.
 */
package com.dravelio.glasses.conn.listener;

import com.dravelio.glasses.conn.protos.NavSessionCtrl;

public interface CRPNavSessionCtrlListener {
    void onNavSessionCtrl(NavSessionCtrl navSessionCtrl);
}
