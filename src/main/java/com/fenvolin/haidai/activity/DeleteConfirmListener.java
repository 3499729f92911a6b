package com.fenvolin.haidai.activity;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final DeleteClickListener parent;

    DeleteConfirmListener(DeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Each index records a position in the list as it stood at that moment. After earlier
        // deletions, it refers to the shortened list.
        int index = this.parent.activity.currentIndex;
        this.parent.activity.deletedImageIndexes.add(Integer.valueOf(index));
        if (index < this.parent.activity.imageUrls.size()) {
            this.parent.activity.imageUrls.remove(index);
        }

        this.parent.activity.pagerAdapter.notifyDataSetChanged();
        // The index is clamped to the last remaining item. For example, deleting index 2 of 3
        // leaves 2 items, and the label reads "2/2".
        if (index >= this.parent.activity.imageUrls.size()) {
            index = this.parent.activity.imageUrls.size() - 1;
        }

        if (index < 0) {
            index = 0;
        }

        // An empty list leaves the preview through onBack. The counter below is still updated
        // afterwards.
        if (this.parent.activity.imageUrls.size() == 0) {
            this.parent.activity.onBack(null);
        }

        this.parent.activity.updatePageText(index + 1 + "/" + this.parent.activity.imageUrls.size());
    }
}
