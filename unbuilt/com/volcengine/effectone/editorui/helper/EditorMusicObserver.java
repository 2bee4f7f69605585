/*
 * Forwards the editor music screen's observed state to EOEditorMusicHelper through one Observer
 * class. Each instance holds one helper and one id, and onChanged passes the new value to one
 * static handler. Id 0 carries the selected EOBaseMusicItem. The other handlers take Booleans and
 * cover selection, the add-music view, several music and sound-effect list panels and the volume
 * control.
 */
package com.volcengine.effectone.editorui.helper;

import androidx.lifecycle.Observer;

import com.volcengine.effectone.music.data.EOBaseMusicItem;

public final class EditorMusicObserver implements Observer {
    public final int id;
    public final EOEditorMusicHelper helper;

    public EditorMusicObserver(EOEditorMusicHelper musicHelper, int id) {
        this.id = id;
        this.helper = musicHelper;
    }

    @Override
    public final void onChanged(Object obj) {
        int id = this.id;
        EOEditorMusicHelper musicHelper = this.helper;
        // Ids 0 to 7 map one-to-one to handlers; 8 and every other id fall to the volume-control
        // handler.
        switch (id) {
            case 0:
                // The only case whose value is a music item rather than a Boolean, so the observed
                // data for id 0 must emit EOBaseMusicItem.
                EOEditorMusicHelper.onUpdateEditorMusicSelected(musicHelper, (EOBaseMusicItem) obj);
                return;
            case 1:
                EOEditorMusicHelper.onEditorMusicSelected(musicHelper, (Boolean) obj);
                return;
            case 2:
                EOEditorMusicHelper.onShowAddMusic(musicHelper, (Boolean) obj);
                return;
            case 3:
                EOEditorMusicHelper.onProMusicListShow(musicHelper, (Boolean) obj);
                return;
            case 4:
                EOEditorMusicHelper.onEditorMusicListShow(musicHelper, (Boolean) obj);
                return;
            case 5:
                EOEditorMusicHelper.onProSoundEffectListShow(musicHelper, (Boolean) obj);
                return;
            case 6:
                EOEditorMusicHelper.onProSoundEffectReplaceListShow(musicHelper, (Boolean) obj);
                return;
            case 7:
                EOEditorMusicHelper.onProMusicReplaceListShow(musicHelper, (Boolean) obj);
                return;
            default:
                // Catch-all branch: an id outside 0 to 7 shows or hides the volume control instead
                // of being ignored.
                EOEditorMusicHelper.onVolumeControlViewShow(musicHelper, (Boolean) obj);
                return;
        }
    }
}
