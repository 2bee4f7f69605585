// TODO stand-in
package com.ss.android.medialib;

public class PlanFrame {
}
