package com.renvivel.appnav;

class ClearStatusRunnable implements Runnable {
    final BaseActivity activity;

    ClearStatusRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.statusPanel != null) {
            this.activity.statusPanel.setText("");
            // 8 is View.GONE, so the empty panel takes no layout space.
            this.activity.statusPanel.setVisibility(8);
        }
    }
}
