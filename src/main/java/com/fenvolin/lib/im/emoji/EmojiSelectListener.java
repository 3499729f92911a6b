package com.fenvolin.lib.im.emoji;

import com.qualator.framework.annotation.Export;

/** 表情选中监听器 */
@Export
public interface EmojiSelectListener {

	/**
	 * 表情被选择
	 * @param emoji  emoji
	 */
	void onEmojiSelected(EmojiItem emoji);

	/**
	 * 删除被点击
	 */
	void onDeleteClicked();
}
