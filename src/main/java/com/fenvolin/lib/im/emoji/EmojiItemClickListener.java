/*
 * Routes a tap in an emoji grid to the select view's listener: the tapped item is looked up in the
 * adapter, the delete entry goes to onDeleteClicked and any other item to onEmojiSelected.
 */
package com.fenvolin.lib.im.emoji;

import android.view.View;
import android.widget.AdapterView;

/** 表情项被点击事件监听器 */
class EmojiItemClickListener implements AdapterView.OnItemClickListener {

	final EmojiSelectView selectView;
	final EmojiAdapter adapter;

	EmojiItemClickListener(EmojiSelectView selectView, EmojiAdapter adapter){
		this.selectView = selectView;
		this.adapter    = adapter;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		EmojiItem emojiItem = adapter.getItem(position);
		// With no listener set on the select view, the tap is ignored.
		if(selectView.selectListener != null){
			// Same code that EmojiManager.createPage gives the delete entry it appends to every
			// page.
			if("[删除]".equals(emojiItem.code)){
				selectView.selectListener.onDeleteClicked();
			}else{
				selectView.selectListener.onEmojiSelected(emojiItem);
			}
		}
	}
}
