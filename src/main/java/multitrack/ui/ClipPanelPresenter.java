package multitrack.ui;

import app.clip.ClipParameter;

/** The clip panel's presenter: the clip parameters its slot callbacks apply. */
public final class ClipPanelPresenter {
    public final ClipParameter clipParams = new ClipParameter();
}
