package app.library.actions;

/** Result of the check that a stream URL answers before it is sent to the cast device. */
public interface CastStatusCallback {
    void onCastResult(boolean success);
}
