package app.ui;

import com.velbevel.iptvxtreamplayer.models.EpgListing;

/** A programme picked in the catch-up list, to be played from the archive. */
public interface CatchUpListener {
    void onProgrammeClick(EpgListing listing);
}
