// Stand-in for the VE SDK's MV template description (the engine is not rebuilt).
package com.ss.android.ttve.model;

import java.util.ArrayList;

public class MVInfoBean {
  public int width;
  public int height;
  public ArrayList<MVResourceBean> resources;
  public int fps;
}
