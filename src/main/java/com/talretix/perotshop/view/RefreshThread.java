package com.talretix.perotshop.view;

class RefreshThread extends Thread {
    final AudioRecordView recordView;

    RefreshThread(AudioRecordView audiorecordview) {
        recordView = audiorecordview;
    }

    @Override
    public void run() {
        // Requests a redraw about every 20 ms until detached is set; an interrupt does not end
        // the loop.
        do {
            if (recordView.detached) {
                return;
            }
            try {
                Thread.sleep(20L);
            } catch (InterruptedException interruptedexception) {
                interruptedexception.printStackTrace();
            }
            recordView.postInvalidate();
        } while (true);
    }
}
