/*
 * Toggles one gallery thumbnail in or out of the image picker's selection and keeps the picker's
 * done button in step. It reads the picker's shared state through the adapter: imageMap,
 * recentPaths, selectedImages, maxCount and doneButton.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.UiUtils;

class ImageSelectClickListener implements View.OnClickListener {
    final GalleryAdapter.QiugouViewHolder item;
    final GalleryAdapter holder;

    ImageSelectClickListener(GalleryAdapter adapter, GalleryAdapter.QiugouViewHolder viewHolder) {
        this.holder = adapter;
        this.item = viewHolder;
    }

    @Override
    public void onClick(View view) {
        // Looks up the image entry by the view holder's text key. The same key is what recentPaths
        // stores.
        AddImageItem imageItem = (AddImageItem)this.holder.activity.imageMap.get(this.item.text);
        // An image that fails isValidImage only shows a toast; the selection is left unchanged.
        if(!this.holder.activity.isValidImage(imageItem.description)) {
            UiUtils.showCenterToast(this.holder.context, "该图片有问题，请选择其他图片");
        } else {
            if(imageItem.selected) {
                this.holder.activity.recentPaths.remove(this.item.text);
                imageItem.selected = false;
                this.holder.activity.selectedImages.remove(imageItem.description);
            } else {
                // The limit is checked before adding. With maxCount 9 and 9 paths already chosen,
                // a tenth tap shows the limit toast and returns before any state or view changes.
                if(this.holder.activity.recentPaths.size() >= this.holder.activity.maxCount) {
                    UiUtils.showCenterToast(this.holder.context, "最多可选" + this.holder.activity.maxCount + "张图片");
                    return;
                }

                // recentPaths and selectedImages are added to and removed from together, so their
                // sizes stay equal.
                this.holder.activity.recentPaths.add(this.item.text);
                imageItem.selected = true;
                this.holder.activity.selectedImages.add(imageItem.description);
            }

            if(imageItem.selected) {
                this.item.imageView.setSelected(true);
            } else {
                this.item.imageView.setSelected(false);
            }

            // With nothing selected, resetDoneButton restores the idle button. Otherwise the
            // button is enabled and labelled with the count, e.g. 3 of 9 gives "完成(3/9)".
            if(this.holder.activity.selectedImages.size() < 1) {
                this.holder.activity.resetDoneButton();
            } else {
                this.holder.activity.doneButton.setBackgroundDrawable(this.holder.context.getResources().getDrawable(R.drawable.ht_image_select_done_enabled));
                this.holder.activity.doneButton.setPadding(25, 5, 25, 5);
                this.holder.activity.doneButton.setEnabled(true);
                this.holder.activity.doneButton.setText("完成(" + this.holder.activity.selectedImages.size() + "/" + this.holder.activity.maxCount + ")");
            }
        }

    }
}
