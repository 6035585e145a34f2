/*
 * Persists a watch shape through the editor it was given, then restarts the launchers. The shape
 * and the round flag go out in one commit, which writes synchronously before restartLaunchers
 * runs.
 */
package com.beltadex.swipify.phone;

import android.content.SharedPreferences;

/**
 * Stores the watch shape the phone sent and whether it is round, then rebuilds the radial launcher
 * and the multitasker for that shape.
 */
class SaveWatchShapeRunnable implements Runnable {

    final PhoneMessageListener parent;
    final String watchShape;
    final SharedPreferences.Editor editor;

    SaveWatchShapeRunnable(PhoneMessageListener parent, String watchShape, SharedPreferences.Editor editor) {
        this.parent = parent;
        this.watchShape = watchShape;
        this.editor = editor;
    }

    @Override
    public void run() {
        editor.putString(parent.watchShapeKey, watchShape);
        // The match is exact and case-sensitive: "round" stores true, while "square" or "Round"
        // store false.
        editor.putBoolean(parent.roundKey, watchShape.equals("round"));
        editor.commit();
        parent.restartLaunchers();
    }
}
