/*
 * Deferred task that sends a column count picked on the seek bar to the watch as a setting
 * message.
 */
package com.beltadex.swipify.phone;

class ColumnCountSaveRunnable implements Runnable{

    final ColumnCountSeekListener parent;
    final int columnCount;

    ColumnCountSaveRunnable(ColumnCountSeekListener parent, int columnCount) {
        this.parent = parent;
        this.columnCount = columnCount;
    }

    @Override
    public void run() {
        // Addition runs before string concatenation, so progress 3 sends "5".
        new WearMessageSender(parent.fragment.getActivity()).sendSetting(parent.fragment.keyColumnCount, columnCount + 2 + "");
    }
}
