package editor.bottompanel;

import java.util.ArrayList;

/*
 * 描述工具条项目的属性
 */
public final class PanelItem {
    public String title;
    public String tag;
    public Alignment alignment;
    public boolean enabled;
    public boolean selected;
    public ArrayList<PanelItem> children;
    /**
     * Width and height are boxed, so either may be null when no size is given.
     */
    public Integer width;
    public Integer height;
    public ArrayList<PanelItem> subItems;
    /** The title and icon resources; showSubPanel opens the item's sub items as a panel of their own. */
    public Integer titleRes;
    public Integer icon;
    public boolean showSubPanel;
    /** The background-music item's chosen music and its start. */
    public Integer bgmId;
    public Integer bgmStart;
}
