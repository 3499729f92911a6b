/*
 * Keeps two static tables pairing a bracketed text code such as "[微笑]" with a drawable, an older
 * set and a newer set, and uses whichever one a flag selects. The lazily created single instance
 * reads that flag from ImHelper's cached store, then cuts the active table into pages of 20 for
 * the picker, each closed by a delete entry. To render text, a regular expression finds bracketed
 * runs, resIdForCode resolves them (newer set first when enabled, then the older one), and each
 * hit becomes an image span. setUseNewEmoji switches tables and rebuilds the pages in place.
 */
package com.fenvolin.lib.im.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;

import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.report.util.ImageExifUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 表情管理 */
public class EmojiManager {

	/**
	 * Created on the first getInstance call; that call also reads the flag and builds the pages.
	 */
	private static EmojiManager _instance;
	/**
	 * Older set, 39 entries. resIdForCode checks it even while the newer set is active, so a code
	 * found only here, such as "[抠鼻]", still renders.
	 */
	private static List<EmojiItem> emojis = new ArrayList<EmojiItem>();
	/**
	 * Newer set, 80 entries. Many codes such as "[微笑]" also appear in the older set with another
	 * drawable; while this set is active its drawable wins because it is checked first.
	 */
	private static List<EmojiItem> emojis2 = new ArrayList<EmojiItem>();

	static {
		// 旧版表情
		emojis.add(new EmojiItem(R.drawable.emoji_1, "[微笑]"));
		// In both lists the insertion order is the order shown in the picker, because createPage
		// slices the list by index.
		emojis.add(new EmojiItem(R.drawable.emoji_10, "[抠鼻]"));
		emojis.add(new EmojiItem(R.drawable.emoji_32, "[色]"));
		emojis.add(new EmojiItem(R.drawable.emoji_21, "[发呆]"));
		emojis.add(new EmojiItem(R.drawable.emoji_23, "[酷]"));
		emojis.add(new EmojiItem(R.drawable.emoji_7, "[流泪]"));
		emojis.add(new EmojiItem(R.drawable.emoji_33, "[害羞]"));
		emojis.add(new EmojiItem(R.drawable.emoji_4, "[疑问]"));
		emojis.add(new EmojiItem(R.drawable.emoji_34, "[偷笑]"));
		emojis.add(new EmojiItem(R.drawable.emoji_26, "[傻笑]"));
		emojis.add(new EmojiItem(R.drawable.emoji_8, "[亲亲]"));
		emojis.add(new EmojiItem(R.drawable.emoji_6, "[愤怒]"));
		emojis.add(new EmojiItem(R.drawable.emoji_27, "[淘气]"));
		emojis.add(new EmojiItem(R.drawable.emoji_2, "[呲牙]"));
		emojis.add(new EmojiItem(R.drawable.emoji_3, "[惊讶]"));
		emojis.add(new EmojiItem(R.drawable.emoji_35, "[委屈]"));
		emojis.add(new EmojiItem(R.drawable.emoji_36, "[抓狂]"));
		emojis.add(new EmojiItem(R.drawable.emoji_9, "[再见]"));
		emojis.add(new EmojiItem(R.drawable.emoji_18, "[赞]"));
		emojis.add(new EmojiItem(R.drawable.emoji_19, "[握手]"));
		emojis.add(new EmojiItem(R.drawable.emoji_5, "[流汗]"));
		emojis.add(new EmojiItem(R.drawable.emoji_11, "[对手指]"));
		emojis.add(new EmojiItem(R.drawable.emoji_30, "[眼花]"));
		emojis.add(new EmojiItem(R.drawable.emoji_12, "[难过]"));
		emojis.add(new EmojiItem(R.drawable.emoji_37, "[鄙视]"));
		emojis.add(new EmojiItem(R.drawable.emoji_38, "[可怜]"));
		emojis.add(new EmojiItem(R.drawable.emoji_14, "[收声]"));
		emojis.add(new EmojiItem(R.drawable.emoji_20, "[ok]"));
		emojis.add(new EmojiItem(R.drawable.emoji_24, "[玫瑰]"));
		emojis.add(new EmojiItem(R.drawable.emoji_17, "[嘴唇]"));
		emojis.add(new EmojiItem(R.drawable.emoji_39, "[晚安]"));
		emojis.add(new EmojiItem(R.drawable.emoji_40, "[抱抱]"));
		emojis.add(new EmojiItem(R.drawable.emoji_41, "[困了]"));
		emojis.add(new EmojiItem(R.drawable.emoji_42, "[拜托]"));
		emojis.add(new EmojiItem(R.drawable.emoji_43, "[土豪]"));
		emojis.add(new EmojiItem(R.drawable.emoji_31, "[眨眼]"));
		emojis.add(new EmojiItem(R.drawable.emoji_16, "[邪恶]"));
		emojis.add(new EmojiItem(R.drawable.emoji_22, "[胡子大叔]"));
		emojis.add(new EmojiItem(R.drawable.emoji_15, "[期待]"));

		// 新版表情
		emojis2.add(new EmojiItem(R.drawable.emoji2_1, "[微笑]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_2, "[呲牙]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_3, "[惊讶]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_32, "[色]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_5, "[流汗]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_50, "[飞吻]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_7, "[流泪]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_8, "[亲亲]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_12, "[难过]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_45, "[惬意]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_46, "[得意]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_49, "[笑哭]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_51, "[吐舌]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_21, "[发呆]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_47, "[生气]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_48, "[失落]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_26, "[傻笑]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_27, "[淘气]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_33, "[害羞]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_31, "[眨眼]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_44, "[笑脸]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_30, "[眼花]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_35, "[委屈]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_36, "[抓狂]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_37, "[鄙视]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_54, "[生病]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_41, "[困了]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_52, "[震惊]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_53, "[冷汗]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_6, "[愤怒]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_16, "[邪恶]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_39, "[晚安]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_43, "[土豪]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_23, "[酷]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_24, "[玫瑰]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_17, "[嘴唇]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_59, "[眼睛]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_18, "[赞]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_20, "[ok]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_55, "[胜利]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_56, "[鼓掌]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_57, "[双手赞成]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_58, "[双手合十]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_66, "[便便]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_60, "[心]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_61, "[心碎]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_62, "[丘比特]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_63, "[爱心]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_64, "[心动]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_65, "[叹号]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_4, "[疑问]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_67, "[闪烁]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_68, "[星星]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_69, "[水滴]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_70, "[火]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_71, "[爱情]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_72, "[牵手]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_73, "[起来嗨]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_74, "[跳舞]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_75, "[钻石]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_76, "[干杯]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_77, "[咖啡]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_78, "[礼盒]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_79, "[鬼脸]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_80, "[圣诞老人]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_81, "[圣诞树]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_82, "[礼物]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_83, "[庆祝]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_84, "[气球]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_85, "[唱歌]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_86, "[比基尼]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_87, "[冰激凌]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_88, "[蛋糕]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_89, "[流星]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_90, "[焰火]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_91, "[彩虹]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_92, "[备忘]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_93, "[秘密]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_94, "[男人]"));
		emojis2.add(new EmojiItem(R.drawable.emoji2_95, "[女人]"));
	}

	/** 每页表情个数 */
	private int pageSize = 20;
	/** 表情页面 */
	private List<List<EmojiItem>> pages = new ArrayList<List<EmojiItem>>();
	/** 是否使用新版表情 */
	private boolean isUseNewEmoji = true;

	/**
	 * Matches "[" then one or more characters other than "]" then "]", so "[]" never matches.
	 * Lookup is an exact, case-sensitive equals, so "[OK]" matches here but gets no drawable
	 * because the table holds "[ok]".
	 */
	private static final String EMOJI_CODE = "\\[[^\\]]+\\]";

	/**
	 * Passes true as the fallback to the store's getBoolean, and the pages must be built here
	 * because getPages just returns the list.
	 */
	private EmojiManager(){
		isUseNewEmoji = ImHelper.getCachedStore().getBoolean("new_emoji_available", true);
		rebuildPages();
	}

	/***
	 * 获取表情管理实例
	 * @return 返回表情管理实例
	 */
	public static EmojiManager getInstance(){
		if (_instance == null) _instance = new EmojiManager();
		return _instance;
	}

	/**
	 * 判断是否使用新emoji
	 */
	private boolean isUseNewEmoji(){
		return isUseNewEmoji;
	}

	/**
	 * 修改是否使用新emoji
	 * @param use                    true/false
	 */
	public void setUseNewEmoji(boolean use){
		// Rebuilds only on an actual change. The new value stays in this instance; nothing is
		// written back to the store.
		if (use != isUseNewEmoji){
			isUseNewEmoji = use;
			rebuildPages();
		}
	}

	/**
	 * 重建表情
	 */
	private void rebuildPages(){
		// Without this clear, the old set's pages would stay in front of the new ones.
		if (!pages.isEmpty()) {
			pages.clear();
		}

		// Starts as the item count of the active set and becomes the page count on the next line.
		int pageCount = isUseNewEmoji() ? emojis2.size() : emojis.size();
		// Float division then ceiling keeps a partial last page: the older set gives 39 / 20 =
		// 1.95, so 2 pages, where integer division would give 1 and drop 19 emojis. The newer set
		// gives 80 / 20 = 4.
		pageCount = (int) Math.ceil((float)pageCount/pageSize);
		for (int i = 0; i < pageCount; i++) {
			List<EmojiItem> pageItems = createPage(i);
			pages.add(pageItems);
		}
	}

	/**
	 * 获取全部表情的页面数据
	 * @return     表情页面
	 */
	public List<List<EmojiItem>> getPages() {
		// Live list: setUseNewEmoji clears and refills this same object, so a caller holding it
		// sees the new pages.
		return pages;
	}

	/**
	 * 根据字符串构建得带emoji的sapnnable, 若无则返回原字符串
	 * @param context                    上下文
	 * @param input                      输入字符串
	 * @return                           得到SpannableString
	 */
	public SpannableString buildSpannable(Context context, String input) {

		// Spans go onto this copy of the input. If span building throws, the error is logged and
		// the text is returned with whatever spans were already set.
		final SpannableString spannableString = new SpannableString(input);

		Pattern E_MOJI = Pattern.compile(EMOJI_CODE, Pattern.CASE_INSENSITIVE);

		try {
			// Start offset 0 means every match in the text is a candidate.
			applyEmojiSpans(context, spannableString, E_MOJI, 0);
		}catch (Exception e){
			Log.e("dealExpression", e.getMessage());
		}

		return spannableString;
	}

	/**
	 * 判断字符串中是否包含emoji
	 * @param context                    上下文
	 * @param input                      输入字符串
	 * @return                           是否包含可识别的emoji
	 */
	public boolean containsEmoji(Context context, String input) {

		boolean contain = false;
		Pattern E_MOJI = Pattern.compile(EMOJI_CODE, Pattern.CASE_INSENSITIVE);
		Matcher matcher = E_MOJI.matcher(input);
		// Stops at the first code that has a drawable. For "a [x] [赞]", "[x]" resolves to 0 and is
		// passed over, then "[赞]" resolves and the result is true.
		while (matcher.find()) {
			String emoji = matcher.group();
			if(resIdForCode(emoji) != 0){
				contain = true;
				break;
			}
		}

        return contain;
	}

	/**
	 * 创建emoji组成的spannable
	 * @param context                    上下文
	 * @param res                        表情图片资源id
	 * @param source                     文本
	 * @return                           文本为空时返回null
	 */
	public SpannableString createSpannableWithImage(Context context, int res, String source){
		// One image span covers the whole source whatever it contains. A null or empty source
		// yields null rather than an empty string.
		SpannableString spannableString = null;
		if(!TextUtils.isEmpty(source)){
			spannableString = new SpannableString(source);
			spannableString.setSpan(createEmojiSpan(context, res), 0, source.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
        return spannableString;
    }

	/**
	 * 光标前若为表情代码则返回其长度, 非表情代码的括号内容返回0, 其余情况返回1, 参数无效时返回0
	 */
	public int emojiLengthEndingAt(int offset, String string){
		// Default for a plain character: deleting before the cursor removes one char. For "abc"
		// with offset 2 the result is 1, and for "a]" the "]" has no "[" before it, so it also
		// stays 1.
		int length = 1;
		// An offset past the end or at 0, or null or empty text, counts as nothing to delete.
		if (offset == 0 || TextUtils.isEmpty(string) || offset > string.length()){
			return 0;
		}
		String sub = string.substring(0, offset);
		if (sub.charAt(offset - 1) == ']'){
			// Takes the nearest "[" before the cursor, so for "[[赞]" the candidate is "[赞]".
			int startIndex = sub.lastIndexOf("[");
			if (startIndex >= 0){
				String expr = sub.substring(startIndex, offset);
				boolean isEmoji = resIdForCode(expr) != 0;
				// For "ab[赞]" with offset 5 the candidate "[赞]" resolves, giving 3 so the whole
				// code is removed at once. For "ab[xy]" with offset 6 the bracketed text is
				// unknown, giving 0.
				length = isEmoji ? expr.length() : 0;
			}
		}
		return length;
	}

	/**
	 * Finds the first code at or after start that has a drawable, spans it, then recurses with
	 * start set just past it and breaks. Each level scans from the beginning with a fresh matcher
	 * and skips earlier matches, and the recursion depth equals the number of resolved codes. For
	 * "[赞][x][ok]": level 0 spans 0–3 and recurses with start 3; level 1 skips "[赞]", passes over
	 * the unknown "[x]" and spans "[ok]" at 6–10; since 10 equals the length, it stops there.
	 */
	private void applyEmojiSpans(Context context, SpannableString spannableString, Pattern pattern, int start){
		Matcher matcher = pattern.matcher(spannableString);
		while (matcher.find()) {
			String emojiCode = matcher.group();
			if (matcher.start() < start) {
				continue;
			}
			int resId = resIdForCode(emojiCode);
			if (resId != 0){
				final int index = matcher.start();
				final int length = emojiCode.length();
				ImageSpan span = createEmojiSpanById(context, resId);
				spannableString.setSpan(span, matcher.start(), index + length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				int start_ = (index + length);

				// Recurses only if text remains after this code, because a match cannot start at
				// the very end.
				if (start_ < spannableString.length()) {
					applyEmojiSpans(context, spannableString, pattern, (index + length));
				}
				// Later matches are handled by the recursive call, so this loop must not go on to
				// them.
				break;
			}

		}
	}

	/**
	 * Decodes the resource and passes it with the im_emoji_width pixel size to
	 * ImageExifUtils.scaleBitmap. If that yields null, the span is built from the resource id
	 * instead. It does the same work as createEmojiSpanById.
	 */
	private ImageSpan createEmojiSpan(Context context, int emojiRes){
		Bitmap bitmap = ImageExifUtils.scaleBitmap(BitmapFactory.decodeResource(context.getResources(),emojiRes), context.getResources().getDimensionPixelSize(R.dimen.im_emoji_width));
		ImageSpan span = null;
		if(null != bitmap){
			span = new EmojiImageSpan(context, bitmap);
		}else{
			span = new EmojiImageSpan(context, emojiRes);
		}

		return span;
	}

	/**
	 * Used by applyEmojiSpans. It decodes and passes the bitmap on to scaleBitmap, falling back to
	 * the resource id just as createEmojiSpan does.
	 */
	private ImageSpan createEmojiSpanById(Context context, int resId){
		Bitmap bitmap = ImageExifUtils.scaleBitmap(BitmapFactory.decodeResource(context.getResources(), resId), context.getResources().getDimensionPixelSize(R.dimen.im_emoji_width));
		ImageSpan span = null;
		if(null != bitmap){
			span = new EmojiImageSpan(context, bitmap);
		}else{
			span = new EmojiImageSpan(context, resId);
		}

		return span;
	}

	/**
	 * Returns up to pageSize items from the active set plus the delete entry last. For page 1 of
	 * the older set, start 20 and end min(40, 39) = 39 give 19 emojis plus delete. The index must
	 * be below the page count, or subList throws; rebuildPages keeps to that.
	 */
	private List<EmojiItem> createPage(int index) {
		List<EmojiItem> items = new ArrayList<EmojiItem>();
		List<EmojiItem> emojiItems = isUseNewEmoji() ? emojis2 : emojis;

		int start = index * pageSize;
		int end = Math.min(start + pageSize, emojiItems.size());
		items.addAll(emojiItems.subList(start, end));
		items.add(new EmojiItem(R.drawable.lib_im_face_del_icon, "[删除]"));
		return items;
	}

	/**
	 * 根据code 获取对应的图片res
	 * @param code                            emoji code
	 * @return                                mapping的res
	 */
	private int resIdForCode(String code) {
		// Linear scan with 0 meaning not found. With the newer set on, "[微笑]" gives emoji2_1 and
		// "[抠鼻]" falls through to the older emoji_10. With it off, "[微笑]" gives emoji_1 and
		// "[飞吻]", which exists only in the newer set, gives 0.
		int result = 0;

		if(isUseNewEmoji()) {
			for (int i = 0; i < emojis2.size(); i++) {
				if (emojis2.get(i).code.equals(code)) {
					return emojis2.get(i).resId;
				}
			}
		}

		for(int i = 0; i < emojis.size(); i++){
			if(emojis.get(i).code.equals(code)){
				result = emojis.get(i).resId;
				break;
			}
		}
		return result;
	}
}
