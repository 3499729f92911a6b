package com.fenvolin.lib.im.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvolin.im.audio.AudioMessagePlayer;
import com.fenvolin.im.audio.AudioRecorderCallback;
import com.fenvolin.im.audio.IMAudioRecorder;
import com.fenvolin.im.audio.RecordEventListener;
import com.fenvolin.im.audio.RecordTipView;
import com.fenvolin.lib.im.ContactManager;
import com.fenvolin.lib.im.ConversationListener;
import com.fenvolin.lib.im.GroupManager;
import com.fenvolin.lib.im.IMChatContact;
import com.fenvolin.lib.im.IMChatGroup;
import com.fenvolin.lib.im.IMConstants.LoginUserType;
import com.fenvolin.lib.im.IMContact;
import com.fenvolin.lib.im.IMConversation;
import com.fenvolin.lib.im.IMGroupMemberContact;
import com.fenvolin.lib.im.IMMessage;
import com.fenvolin.lib.im.IMMessageSource;
import com.fenvolin.lib.im.ImClient;
import com.fenvolin.lib.im.ImLifecycleCallback;
import com.fenvolin.lib.im.ImManager;
import com.fenvolin.lib.im.ImSessionManager;
import com.fenvolin.lib.im.ImUrls;
import com.fenvolin.lib.im.IntPair;
import com.fenvolin.lib.im.LongEventListener;
import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.body.AbsMsgBody;
import com.fenvolin.lib.im.body.AudioMsgBody;
import com.fenvolin.lib.im.body.ImageMsgBody;
import com.fenvolin.lib.im.body.ProductMsgBody;
import com.fenvolin.lib.im.body.ProductSimpleMsgBody;
import com.fenvolin.lib.im.body.TextMsgBody;
import com.fenvolin.lib.im.emoji.EmojiItem;
import com.fenvolin.lib.im.emoji.EmojiManager;
import com.fenvolin.lib.im.emoji.EmojiSelectView;
import com.fenvolin.lib.im.emoji.EmojiSelectListener;
import com.fenvolin.lib.im.imageinfo.IMImageLoader;
import com.fenvolin.lib.im.imageinfo.ImageRequest;
import com.fenvolin.lib.im.packet.Packet;
import com.fenvolin.lib.im.packet.RequestFactory;
import com.fenvolin.lib.im.request.ImRequest;
import com.fenvolin.lib.im.ui.customerservice.CustomerServiceState;
import com.fenvolin.lib.im.ui.customerservice.IMServerSwitchActivity;
import com.fenvolin.lib.im.ui.item.ChatMessageAdapter;
import com.fenvolin.lib.im.ui.shortcut.ConfirmDialog;
import com.fenvolin.lib.im.ui.shortcut.ShortCutMessageListActivity;
import com.fenvolin.lib.im.report.BroadcastActions;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.im.report.ProductBean;
import com.fenvolin.lib.im.report.ReportHelper;
import com.fenvolin.lib.im.report.TipVisibilityHelper;
import com.fenvolin.lib.im.report.util.FileUtil;
import com.fenvolin.lib.im.report.util.ImTaskExecutor;
import com.fenvolin.lib.im.report.util.StorageUtil;
import com.fenvolin.lib.im.report.util.ImContextHelper;
import com.fenvolin.lib.im.report.util.UiExecutor;
import com.fenvolin.lib.im.wire.msg.EConstMsgMediaTypes;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.net.HttpClientFactory;
import com.fenvolin.net.RequestHeaders;
import com.fenvolin.net.request.HttpRequest;
import com.qualator.framework.annotation.Export;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Chat screen for one contact or group. chatType 1 is treated as a group (its contact is cast to
 * IMChatGroup and group-removed broadcasts are received). Type 0 gets read receipts, message
 * sources and customer-service transfer. Type 2 has no input bar.
 */
@Export
public class ChatFragment extends IMFragment implements AudioRecorderCallback, RecordEventListener, EmojiSelectListener {
	
	private ResultCallback messageListener;
	private String cameraTempFilePath;
	Logger2 logger = ImHelper.getLogger();
	
	//聊天窗口相关的参数
	int chatType = 0;
	//通信参数
	IMContact contact;
	IMConversation conversation;
	//创建时的activity，未attach时使用
	FragmentActivity activity;
	ChatMessageAdapter chatAdapter;
	
	//收起键盘等处理
	private InputMethodManager inputMethodManager;
	
	//会话监听事件
	private ImLifecycleCallback conversationListener = new ConversationRefreshListener(this);
	
	private LongEventListener imStateListener = 
			new RemovedUserListener(this);
	
	private GroupMembershipListener groupListener;
	private GroupEventReceiver networkReceiver;
	boolean autoScroll = true;
	boolean sourceSent;

	private boolean hidden;

	private LoginUserType userType;

	//来源相关
	private int messageSourceType;
	private String messageSourceId;

	private ViewGroup sourceLayout;
	private ViewGroup sourceOrderLayout;
	private ViewGroup sourceProductLayout;
	
	private ImageView sourceImageView;
	private FrameLayout sourceImageContainer;
	private TextView sourceOrderIdView;
	private TextView sourceRecipientView;
	private TextView sourceOrderTimeView;
	private TextView sourceOrderStatusView;
	private TextView sourceProductTitleView;
	private TextView sourceProductPriceView;
	private File cameraTempFile;
	
	//语音相关的控件
	IMAudioRecorder audioRecorder;
	boolean recording = false;
	boolean isRecording = false;
	AudioMessagePlayer audioPlayer;
	
	//列表头部view
	ViewGroup listHeaderView;

	private static int clickIntervalMs = 800; // 0.8s
	private static long lastClickTime;
	
	//文本输入框底部菜单相关
	private View voiceModeButton;           //语音模式图标
    View sendButton;                        //发送按钮
    View pressToSpeakButton;			//按住说话按钮
    TextView pressToSpeakText;              //按住说话文本
    ViewGroup faceContainer;                 //表情容器
    ViewGroup buttonContainer;	//文本按钮容器
    ViewGroup moreContainer;  //更多容器
    ImageView emoticonsNormalView;		//显示表情图标
	ImageView emoticonsCheckedView;
	ListView listView;                       //聊天区域listview
    LinearLayout editTextLayout; 		//输入框布局
    EditText inputEditText;                 //输入框
    View keyboardModeButton;				//文本输入模式图标
    View chatBottomCover;             //聊天窗口底部覆盖UI
    private View moreButton;                            //更多按钮
    View moreContainerLayout;                       //更多按钮的布局
    RecordTipView recordTipView;            //录音提示view
    TextView recordHintView;				//上滑取消提示

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		if(savedInstanceState != null) {
			cameraTempFilePath = savedInstanceState.getString("cameraTempFilePath");
		}
		//首先在这里完成参数的初始化
		long uid = getArguments().getLong(
				"key_to_userid", 0L);
		chatType = getArguments().getInt("key_chat_type", 0);
    	contact = ContactManager.getContact(uid, chatType);
    	userType = ImSessionManager.getInstance().getLoginUserType();
    	//UI部分初始化
		getActivity().getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		initMessageSource();
		
        ImManager.getInstance().addMessageListener(imStateListener);
	}

	/**
	 * The path is saved only while cameraTempFile is set.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		if(cameraTempFile != null) outState.putString("cameraTempFilePath", cameraTempFilePath);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.lib_im_chat_fragment, null);
	}

	/**
	 * A blocked contact closes the page at once, and initViews and the background initialisation
	 * are never run in that case.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		CustomerServiceState customer = CustomerServiceState.getInstance();
		boolean blocked = customer.isBlocked(contact.mId);
		if(blocked) {
			onContactConverted(contact.mId);
		} else {
			initViews(getView());
			runInBackground(new ChatFragmentInitRunnable(this));
		}
	}

	private void initViews(View view) {
		// 联系人ID为100或聊天类型为2时隐藏底部输入栏
		if ((this.contact != null && this.contact.mId == 100L) || this.chatType == 2) {
			// Contact 100 and type 2 chats get no bottom input bar.
			view.findViewById(R.id.bar_bottom).setVisibility(View.GONE);
		}
		//系统服务初始化
		inputMethodManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
        recordTipView = (RecordTipView)view.findViewById(R.id.recording_container);
        recordHintView = (TextView)view.findViewById(R.id.recording_hint);
        listView = (ListView) view.findViewById(R.id.list);
        inputEditText = (EditText) view.findViewById(R.id.et_sendmessage);
        
        keyboardModeButton = view.findViewById(R.id.btn_set_mode_keyboard);
        editTextLayout = (LinearLayout) view.findViewById(R.id.edittext_layout);
        
        voiceModeButton = view.findViewById(R.id.btn_set_mode_voice);
        sendButton = view.findViewById(R.id.btn_send);
        pressToSpeakButton = view.findViewById(R.id.btn_press_to_speak);
        pressToSpeakText = (TextView) view.findViewById(R.id.tv_press_to_speak);

        faceContainer = (LinearLayout) view
				.findViewById(R.id.ll_face_container);
        buttonContainer = (LinearLayout) view.findViewById(R.id.ll_btn_container);
        emoticonsNormalView = (ImageView) view.findViewById(R.id.iv_emoticons_normal);
        emoticonsCheckedView = (ImageView) view.findViewById(R.id.iv_emoticons_checked);
		moreButton = view.findViewById(R.id.btn_more);
        moreContainerLayout =view.findViewById(R.id.rly_more_container);
        emoticonsNormalView.setVisibility(View.VISIBLE);
		emoticonsCheckedView.setVisibility(View.GONE);
        moreContainer = (ViewGroup) view.findViewById(R.id.more);
		
        sourceLayout = (ViewGroup) view.findViewById(R.id.source_layout);
        sourceOrderLayout = (ViewGroup) view.findViewById(R.id.source_order_layout);
		sourceProductLayout = (ViewGroup) view.findViewById(R.id.source_product_layout);
		
		sourceImageContainer = (FrameLayout)view.findViewById(R.id.fry_source_imageview);
		sourceImageView = IMImageLoader.getInstance().createImageView(getActivity());
		sourceImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		sourceImageContainer.addView(sourceImageView);
		
		sourceOrderIdView = (TextView) view.findViewById(R.id.source_order_orderid);
		sourceRecipientView = (TextView) view.findViewById(R.id.source_order_recipient);
		sourceOrderTimeView = (TextView) view.findViewById(R.id.source_order_ordertime);
		sourceOrderStatusView = (TextView) view.findViewById(R.id.source_order_orderstatus);		
		sourceProductTitleView = (TextView) view.findViewById(R.id.source_product_title);
		sourceProductPriceView = (TextView) view.findViewById(R.id.source_product_price);
		chatBottomCover = view.findViewById(R.id.id_chat_bottom_cover);
		
		audioRecorder = new IMAudioRecorder();
		audioRecorder.setListener(this);
		
		if(TipVisibilityHelper.shouldShowMoreTip(getActivity())) {
			view.findViewById(R.id.btn_more_redtag).setVisibility(View.VISIBLE);
		}
		if(TipVisibilityHelper.shouldShowRecommendTip(getActivity())) {
			view.findViewById(R.id.btn_recommend_product_redtag).setVisibility(View.VISIBLE);
		}
		if(TipVisibilityHelper.shouldShowQuickMsgTip(getActivity())) {
			view.findViewById(R.id.img_shortcut_message_redtag).setVisibility(View.VISIBLE);
		}
		if(ImClient.recommendProductEnabled) {
			view.findViewById(R.id.btn_recommend_product).setVisibility(View.VISIBLE);
		}
		if(ImClient.shortcutMessageEnabled) {
			view.findViewById(R.id.btn_shortcut_message).setVisibility(View.VISIBLE);
		}
		// Transfer is offered only to child users in single chat. While the service state is away,
		// the cover sits over the bottom bar and takes its clicks.
		if (ImClient.convertConversationEnabled && chatType == 0 && ImSessionManager.getInstance().isChildUser()) {
			view.findViewById(R.id.layout_convert_conversation).setVisibility(View.VISIBLE);
			CustomerServiceState customer = CustomerServiceState.getInstance();
			if (customer.isAway()) {
				this.chatBottomCover.setVisibility(View.VISIBLE);
				this.chatBottomCover.setOnClickListener(new ChatToggleClickListener(this));
			}
		}

        //设置输入长度
        inputEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(300) });
        //设置焦点
        editTextLayout.requestFocus();
        //按住说话监听
        pressToSpeakButton.setOnTouchListener(new VoiceRecordTouchListener(this));
        inputEditText.setOnClickListener(new PanelToggleClickListener(this));
        inputEditText.addTextChangedListener(new InputTextWatcher(this));
        listView.setOnTouchListener(new ViewTouchListener(this));
        listView.setOnScrollListener(new MessageScrollListener(this));
        //添加事件监听部分
        bindClickListeners(view);
	}

	void initConversation(Activity activity) {
		// Without a conversation none of the listeners, the list adapter or the audio player are
		// set up, and the later null checks on conversation and chatAdapter cover this.
		if(conversation == null) {
			logger.error("can't find conversation refer userID:" + contact.toString());
			return;
		} 
		loadChatConfig();
		ImSessionManager.getInstance().addListener(conversationListener);
		if (conversation.chatType == 1) {
			groupListener = new GroupMembershipListener(this);
			GroupManager.getInstance().addListener(groupListener);
		}
		ViewGroup header = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.lib_im_chat_listview_header, null);
        listHeaderView = (ViewGroup) header.findViewById(R.id.im_listview_header);
        
    	// The header and footer are added before setAdapter, which older ListView versions
    	// require. The header is marked non-selectable.
    	listView.addHeaderView(header, null, false);
        View footView = LayoutInflater.from(activity).inflate(R.layout.lib_im_chat_foot_view, null);
        listView.addFooterView(footView);
        
        audioPlayer = AudioMessagePlayer.create(activity, conversation, chatType,  new AudioPlaybackCallback(this));
		if(audioPlayer != null) {
			AudioMessagePlayer.setInstance(audioPlayer);
		}
		chatAdapter = new ChatMessageAdapter(activity, conversation, this);
		listView.setAdapter(chatAdapter);		
		chatAdapter.setListener(new MentionContactCallback(this));
		recordTipView.setCallback(this);
		EmojiSelectView emojiView = new EmojiSelectView(activity);
		emojiView.setOnEmojiSelectListener(this);
		faceContainer.addView(emojiView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Scrolls to the last message, except for contact 100.
		if(conversation.contact.mId != 100L) {
			listView.setSelection(chatAdapter.getCount());
		}
	}

	void runInBackground(Runnable runnable) {
		ImTaskExecutor.execute(new InitConversationRunnable(this, runnable));
	}

	/**
	 * Source type 0 or a missing id disables source attachment in sendMessage.
	 */
	private void initMessageSource() {
		messageSourceType = getArguments().getInt("message_source_type", 0);
		messageSourceId = getArguments().getString("message_source_id");
	}
	
	/**
	 * 根据会话窗口中的联系人信息，更新
	 */
	final void setupMessageSource() {
		if ( getActivity() == null) {
			logger.error("get activity is null when set up message source");
			return;
		}
		// The counterpart of sendMessage: buyers attach the source to outgoing messages, and only
		// sellers display it here, and only for single chat.
		if(userType != LoginUserType.USER_TYPE_SELLER) {
			return;
		}
		if(chatType != 0 || contact == null) {
			return;
		}
		// The source is read from an IMChatContact copy of the contact. Type 1 is fetched as an
		// order and type 2 as a product, and any other value shows nothing.
		IMChatContact chatContact = new IMChatContact(contact.mId);
		chatContact.copyFrom(contact);
		IMMessageSource chatContactSource = chatContact.mIMMessageSource;
		if (chatContactSource == null || chatContactSource.mType == IMMessageSource.TYPE_UNDEFINED) {
			return;
		}
		switch (chatContactSource.mType) {
		case IMMessageSource.TYPE_FROM_ORDER:
			fetchOrderSource(chatContactSource);
			break;
		case IMMessageSource.TYPE_FROM_PRODUCT:
			fetchProductSource(chatContactSource);
			break;
		default:
			break;
		}
	}
	
	private void fetchOrderSource(IMMessageSource source) {
		String url = ImUrls.getOrderDetailUrl();
		HttpRequest request = new ImRequest(ImClient.getInstance().getContext(), url);
		request.addParam("userID", ImSessionManager.getInstance().getUserInfo().userId);
		request.addParam("wduss", ImSessionManager.getInstance().getUserInfo().kduss);
		request.addParam("encode_order_id", source.mID);
		HttpClientFactory.execute(request,new OrderInfoResponseHandler(this, source));
	}
	
	private void fetchProductSource(IMMessageSource source) {
		String url = ImUrls.getItemUrl();
		HttpRequest request = new ImRequest(ImClient.getInstance()
				.getContext(), url);
		request.addParam("product_id", source.mID);
		HttpClientFactory.execute(request, new ChatProductInfoCallback(this, source));
	}

	/**
	 * Order images use a fixed dimension. Product images use the container's current measured
	 * size.
	 */
	void showMessageSource(IMMessageSource source) {
		if ( getActivity() == null ) {
			logger.error("getActivity is null when set up message source view");
			return;
		}
		switch (source.mType) {
		case IMMessageSource.TYPE_FROM_ORDER:
			sourceOrderIdView.setText(source.mID);
			sourceRecipientView.setText(source.mOrder.mOrderRecipients);
			sourceOrderTimeView.setText(source.mOrder.mOrderTime);
			sourceOrderStatusView.setText(source.mOrder.mOrderStatus);
			int size = getActivity().getResources()
					.getDimensionPixelSize(R.dimen.im_chat_order_from_image_size);
			ImageRequest info = IMImageLoader.buildRequest(source.mOrder.mImageUrl, size, size);
			IMImageLoader.getInstance().load(sourceImageView, info, null);
			sourceProductLayout.setVisibility(View.GONE);
			sourceOrderLayout.setVisibility(View.VISIBLE);
			sourceLayout.setVisibility(View.VISIBLE);
			sourceLayout.setOnClickListener(new ChatOrderClickListener(this, source));
			ReportHelper.reportMsgSourceOrderOpen(getActivity(), 0);
			break;
		case IMMessageSource.TYPE_FROM_PRODUCT:
			sourceProductTitleView.setText(source.mProduct.mProductTitle);
			sourceProductPriceView.setText(source.mProduct.mProductPrice);
			info = IMImageLoader.buildRequest(source.mProduct.mImageUrl, 
					sourceImageContainer.getMeasuredWidth(), 
					sourceImageContainer.getMeasuredHeight());
			IMImageLoader.getInstance().load(sourceImageView, info, null);
			sourceProductLayout.setVisibility(View.VISIBLE);
			sourceOrderLayout.setVisibility(View.GONE);
			sourceLayout.setVisibility(View.VISIBLE);
			sourceLayout.setOnClickListener(new ChatProductClickListener(this, source));
			ReportHelper.reportMsgSourceProductOpen(getActivity(), 0);
			break;
		default:
			sourceProductLayout.setVisibility(View.GONE);
			sourceOrderLayout.setVisibility(View.GONE);
			sourceLayout.setVisibility(View.GONE);
			break;
		}
	}

	final void sendProductFromArguments() {
		Bundle args = getArguments();
		if (args == null) {
			return;
		}
		ProductBean productBean = new ProductBean();
		productBean.productId = args.getString("productID");
		productBean.productName = args.getString("productName");
		productBean.productLink = args.getString("productLink");
		productBean.productPrice = args.getString("productPrice");
		productBean.productUrl = args.getString("productUrl");
		if(TextUtils.isEmpty(productBean.productId)
		|| TextUtils.isEmpty(productBean.productName)
		|| TextUtils.isEmpty(productBean.productLink)) {
			return;
		}
		// Added to the conversation locally as a temporary card rather than sent through ImClient.
		// onDestroy() removes it with removeTempMessages. Id, name and link are required, while price and
		// url may be empty.
		IMMessage imMessage = IMMessage.createSendMessage(106);
		imMessage.mToContact = contact;
		imMessage.mChatType = chatType;
		imMessage.mIsTempMsg= true;
		AbsMsgBody msgBody = new ProductSimpleMsgBody(106, productBean);
		imMessage.mMsgBody = msgBody;
		List<IMMessage> messages = new ArrayList<IMMessage>();
		messages.add(imMessage);
		this.conversation.addMessages(messages);
	}
	
	/**
	 * Whitespace-only input shows a toast and keeps the text. Otherwise the untrimmed text is sent
	 * and the field is cleared first.
	 */
	final void sendTextFromInput(View v) {
		String text = inputEditText.getText().toString();
		if(null == text || TextUtils.isEmpty(text.trim())) {
			Toast.makeText(getActivity(), "不能发送空白信息", Toast.LENGTH_SHORT).show();
		}else {
			if(TextUtils.isEmpty(text)) {
				return;
			}
			IMMessage imMessage = IMMessage.createSendMessage(EConstMsgMediaTypes.MSG_MEDIA_TYPE_TEXT.getValue());
			imMessage.mChatType = chatType;
			AbsMsgBody msgBody = new TextMsgBody(text);
			imMessage.mMsgBody = msgBody;
			imMessage.mToContact = contact;
			inputEditText.setText("");
			sendMessage(imMessage);
			syncMessages();
			// Group sends are reported as emoji when the text contains any emoji, and as text
			// otherwise.
			if((this.chatType == 1) ) {
				if(EmojiManager.getInstance().containsEmoji(getActivity(), text)) {
					ReportHelper.reportBusinessString(getActivity(), R.string.report_send_group_message_emoji);
				} else {
					ReportHelper.reportBusinessString(getActivity(), R.string.report_send_group_message_text);
				}
			}
		}
	}
	
	/**
	 * One message of type 1000 per product, followed by a single scroll to the end and a single
	 * group report for the whole batch. Null or empty input sends nothing.
	 */
	public void sendProducts(ProductBean[] products) {
		if(products == null || products.length == 0) {
			return;
		}
		for(int i = 0; i < products.length; i++) {
			IMMessage imMessage = IMMessage
					.createSendMessage(1000);
			imMessage.mChatType = chatType;
			imMessage.mToContact = contact;
			ProductMsgBody msgBody = new ProductMsgBody(1000, products[i]);
			imMessage.mMsgBody = msgBody;
			sendMessage(imMessage);
		}
		syncMessages();
		if(this.chatType == 1) {
			 ReportHelper.reportBusinessString(getActivity(), R.string.report_send_group_message_productlint);
		 }
	}
	
	/**
	 * One image message per path, then one scroll to the end. At most 9 paths come from
	 * pickImages.
	 */
	private void sendImages(String[] ss) {
		if(ss == null || ss.length == 0) {
			return;
		}
		for(int i = 0; i < ss.length; i++) {
			IMMessage imMessage = IMMessage.createSendMessage(
					EConstMsgMediaTypes.MSG_MEDIA_TYPE_IMG.getValue());
			imMessage.mChatType = chatType;
			imMessage.mToContact = contact;
			ImageMsgBody imageMsgBody = new ImageMsgBody();
			imageMsgBody.setLocalPath(ss[i]);
			imMessage.mMsgBody = imageMsgBody;
			sendMessage(imMessage);
		}
		syncMessages();
		if(this.chatType == 1) {
			ReportHelper.reportBusinessString(getActivity(), R.string.report_send_group_message_img);
		}
	}

	private void sendAudio(String path, int duration) {
		if(TextUtils.isEmpty(path)) {
			return;
		}
		IMMessage imMessage = IMMessage.createSendMessage(
				EConstMsgMediaTypes.MSG_MEDIA_TYPE_AUDIO.getValue());
		imMessage.mChatType = chatType;
		imMessage.mToContact = contact;
		AudioMsgBody audioMsgBody = new AudioMsgBody();
		audioMsgBody.setAudioTimeLength(duration);
		audioMsgBody.setLocalAudioPath(path);
		audioMsgBody.setAudioNoSupportTip(getActivity().getString(R.string.audio_version_no_support));
		imMessage.mMsgBody = audioMsgBody;
		sendMessage(imMessage);
		syncMessages();
		if(this.chatType == 1) {
			ReportHelper.reportBusinessString(getActivity(), R.string.report_send_group_message_audio);
		}
	}

	private void sendMessage(IMMessage imMessage) {
		AbsMsgBody msgBody = imMessage.mMsgBody;
		// The message source is attached only for buyers in single chat, and only when the
		// arguments carried a non-zero type and a non-empty id. This method never sets sourceSent,
		// so the source keeps being attached until something else sets the flag.
		if(!sourceSent && this.chatType == 0 
		&& userType == LoginUserType.USER_TYPE_BUYERS 
		&& this.messageSourceType != 0 
		&& !TextUtils.isEmpty(this.messageSourceId)) {
			IMMessageSource source = new IMMessageSource();
			source.mType = messageSourceType;
			source.mID = messageSourceId;
			source.mTimeStamp = System.currentTimeMillis();
			source.fromUid = ImSessionManager.getInstance().getUserContact().mId;
			msgBody.addAttributeToDetail("message_source", source.toJsonObject());
		}
		ImClient.getInstance().sendMessage(imMessage, 
				new ChatSendMessageCallback(this, imMessage));
	}

	/**
	 * Recordings shorter than 1000 are not sent. The tip view is switched to state 2 and left
	 * visible, and longer recordings hide it before sending.
	 */
	@Override
	public void onRecordSaved(File file, int duration) {
		if(duration < 1000) {
			recordTipView.setState(2);
			return;
		} else {
			recordTipView.setVisibility(View.GONE);
			sendAudio(file.getAbsolutePath(), duration);
		}
	}

	/**
	 * Stopping hands the file to onRecordSaved, which decides whether it is sent.
	 */
	@Override
	public void onTick() {
		stopRecording(getActivity());
	}

	@Override
	public void onProgress(int progress, int position) {
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onError(String msg) {
		 if(recordTipView.getVisibility() == View.VISIBLE) {
			 recordTipView.setVisibility(View.GONE);
		 }
	}

	final void loadHistoryMessages() {
		UiExecutor.execute(new ChatFragmentUpdateRunnable(this));
	}
	
	final void loadRoamingMessages() {
		UiExecutor.execute(new ChatAdapterNotifyRunnable(this));
	}

	private void syncMessages() {
		UiExecutor.execute(new ChatScrollToEndRunnable(this));
	}

	/**
	 * Skipped when not logged in or when there is no adapter, either before initConversation or
	 * after onDestroy().
	 */
	final void refreshMessageList() {
		if(ImSessionManager.getInstance().isLoggedIn()) {
			if(null != chatAdapter) {
				logger.debug("IMMsgRoaming-begin to notifyDataSetChanged in refresh()");
				chatAdapter.notifyDataSetChanged();
			}
		}
	}
	
	public void onEmptyClick(View view) {
	}
	
	@Override
	public void onEmojiSelected(EmojiItem emoji) {
		SpannableString ss = EmojiManager.getInstance().createSpannableWithImage(
				getActivity(), emoji.resId, emoji.code);
		// Inserts at the selection start and leaves any selected range in place.
		int index = inputEditText.getSelectionStart();
		inputEditText.getText().insert(index, ss);
	}

	@Override
	public void onDeleteClicked() {
		int index = inputEditText.getSelectionStart();
		String inputStr = inputEditText.getText().toString();
		int selectionStart = inputEditText.getSelectionStart();
		int selectionEnd = inputEditText.getSelectionEnd();

		// Nothing is deleted at position 0. A selected range is deleted whole. Otherwise only an
		// emoji ending at the cursor is removed, and if emojiLengthEndingAt returns 0 nothing is
		// deleted.
		if (selectionStart > 0) {
			if ((selectionEnd - selectionStart) > 0) {
				inputEditText.getText().delete(selectionStart, selectionEnd);
			} else {
				int length = EmojiManager.getInstance().emojiLengthEndingAt(selectionStart, inputStr);
				if (length > 0) {
					inputEditText.getText().delete(index - length, index);
				}
			}
		}
	}
	
    /**
	 * 发送图片
	 */
	public void takePhoto(View v) {
		// The file name is the current time in milliseconds. Its path is kept so that the camera
		// result (code 200) can find it.
		if(!StorageUtil.isAvailable()) {
			Toast.makeText(getActivity(), "存储卡不可用", Toast.LENGTH_SHORT).show();
		} else {
			cameraTempFile = FileUtil.createFile(
					StorageUtil.getImageDir(), System.currentTimeMillis() + ".jpg");
			if(cameraTempFile == null) {
				Toast.makeText(getActivity(), "拍照服务不可用", Toast.LENGTH_SHORT).show();
				return;
			}
			cameraTempFilePath = cameraTempFile.getPath();
			if(StorageUtil.isSpaceLow()) {
				Toast.makeText(getActivity(), "存储空间太小，无法使用照相机功能", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(cameraTempFile));
				startActivityForResult(intent, 200);
			}
		}
		
	}

	public void pickImages(View v) {
		Intent intent = new Intent(getActivity(), ChooseImageActivity.class);
		intent.putExtra("mode", 1);
		intent.putExtra("max_count", 9);
		this.startActivityForResult(intent, 100);
	}
	
	public void openRecommendProduct() {
		String action = BroadcastActions.recommendProductAction(getActivity());
		Intent intent = new Intent(action);
		intent.putExtra("source", "1");
		try {
			startActivityForResult(intent, 300);
		}catch(Exception e) {
			logger.debug("weishop:convert to recommend product page fail");
		}
	}
	
	public void onTakePictureClick(View view) {
		hideKeyboard();
		new Handler().postDelayed(new ChatShowPanelRunnable(this), 300);
	}

	public void onEmoticonsNormalClick(View view) {
		emoticonsNormalView.setVisibility(View.VISIBLE);
		emoticonsCheckedView.setVisibility(View.GONE);
        buttonContainer.setVisibility(View.VISIBLE);
		faceContainer.setVisibility(View.GONE);
		moreContainer.setVisibility(View.GONE);
        showKeyboard();
	}
	
	/**
	 * When the panel is hidden, it is changed 300 ms after the keyboard hide request. When the
	 * emoji panel is open, it goes back to the button grid. Otherwise the panel is closed.
	 */
	public void onMoreClick(View view) {
		if (moreContainer.getVisibility() == View.GONE) {
			hideKeyboard();
			new Handler().postDelayed(new ChatHidePanelRunnable(this), 300);
		} else {
			if (faceContainer.getVisibility() == View.VISIBLE) {
				faceContainer.setVisibility(View.GONE);
				buttonContainer.setVisibility(View.VISIBLE);
				emoticonsNormalView.setVisibility(View.VISIBLE);
				emoticonsCheckedView.setVisibility(View.GONE);

			} else {
				moreContainer.setVisibility(View.GONE);
			}
			
		}
	}

	final void showTextInputBar() {
		editTextLayout.setVisibility(View.VISIBLE);
		voiceModeButton.setVisibility(View.VISIBLE);
        pressToSpeakButton.setVisibility(View.GONE);
        
        // The send button replaces the more button only while there is text.
        if (TextUtils.isEmpty(inputEditText.getText())) {
        	moreContainerLayout.setVisibility(View.VISIBLE);
        	sendButton.setVisibility(View.GONE);
        } else {
        	moreContainerLayout.setVisibility(View.GONE);
        	sendButton.setVisibility(View.VISIBLE);
        }
		inputEditText.requestFocus();
	}

	public void onTextClick(View view) {
		listView.setSelection(listView.getCount());
		if (moreContainer.getVisibility() == View.VISIBLE) {
			moreContainer.setVisibility(View.GONE);
			emoticonsNormalView.setVisibility(View.VISIBLE);
			emoticonsCheckedView.setVisibility(View.GONE);
		} 

	}

	public void onKeyboardModeClick(View view) {
		view.setVisibility(View.GONE);
		editTextLayout.setVisibility(View.VISIBLE);
		moreContainer.setVisibility(View.GONE);
        
		voiceModeButton.setVisibility(View.VISIBLE);
		pressToSpeakButton.setVisibility(View.GONE);
        
        if (TextUtils.isEmpty(inputEditText.getText())) {
        	moreContainerLayout.setVisibility(View.VISIBLE);
        	sendButton.setVisibility(View.GONE);
        } else {
        	moreContainerLayout.setVisibility(View.GONE);
        	sendButton.setVisibility(View.VISIBLE);
        }
		inputEditText.requestFocus();
		showKeyboard();
	}
	
    public void onSendDelayedClick(final View view) {
		hideKeyboard();
		new Handler().postDelayed(new ChatViewSwitchRunnable(this, view), 300);
    }

	/**
	 * Each call registers the receiver again, and onPause() unregisters it. Group-removed broadcasts are
	 * only listened for in type 1.
	 */
	@Override
	public void onResume() {
		super.onResume();
		//会话列表中该会话的未读数设置为0
		clearUnreadCount();
		if(!hidden) {
			refreshMessageList();
		}
		
		// Guarded because getMemberCount dereferences conversation.
		if (conversation != null) {
			showTitle(contact.getName(), getMemberCount());
		}

		ImSessionManager.getInstance().connectIfNeeded(true);
		// Recreated here after onDestroy() cleared the shared instance. setInstance is always called so
		// that this page's player is the current one.
		if(audioPlayer == null) {
			audioPlayer = AudioMessagePlayer.create(getActivity(), conversation, chatType, new ChatAudioListener(this));
		}
		AudioMessagePlayer.setInstance(audioPlayer);
		if(networkReceiver == null) {
			networkReceiver = new GroupEventReceiver(this);
		}
		String action = BroadcastActions.newMessageAction(getActivity());
		IntentFilter intentFilter = new IntentFilter(action);
		if (chatType == 1) {
			String groupRemoved = BroadcastActions.kickedOutGroupAction(getActivity());
			intentFilter.addAction(groupRemoved);
		}
		// The priority only affects ordered broadcasts, where receivers with a higher priority get
		// them earlier.
		intentFilter.setPriority(10);
		ImTaskExecutor.registerOwnReceiver(getActivity(), networkReceiver, intentFilter);

		// Checked again here, so that a transfer recorded while the page was away still closes it.
		CustomerServiceState customer = CustomerServiceState.getInstance();
		boolean blocked = customer.isBlocked(contact.mId);
		if (blocked) {
			onContactConverted(contact.mId);
		}
	}

	/**
	 * Stops playback, unpins the conversation and resets roaming each time onPause() runs.
	 */
	@Override
	public void onPause() {
		super.onPause();
		clearUnreadCount();
		
		if (audioPlayer != null) {
			audioPlayer.stopCurrent();
		}
		if (null != conversation) {
			conversation.setPinned(false);
			conversation.resetRoaming();
		}
		// unregisterReceiver throws IllegalArgumentException when the receiver was never
		// registered, for example when onResume() returned early.
		try {
			if(networkReceiver != null 
					&& getActivity() != null) {
				getActivity().unregisterReceiver(networkReceiver);
			}
		}catch(IllegalArgumentException e) {
			logger.debug("remove brocast receiver but the receiver is not regist");
		}
	}

	/**
	 * The local unread count is always reset. The server is told only for type 0 (whole
	 * conversation) and for type 2 (up to the last server message id, and only when that id is
	 * above 0). Groups (type 1) reset only locally.
	 */
	private void clearUnreadCount() {
		if (conversation != null) {
			logger.debug("Unread:parId:" + conversation.contact.mId + ",need to clear unReadCount is 0");
			// The last server id is read before the count is cleared.
			long msgId = conversation.getLastServerMsgID();
			conversation.setUnreadCount(0);
			if(chatType == 0) {
				//发送已读请求 告诉服务端该单聊窗口未读数已经置为0,参数：要清空未读的会话ID
				Packet packet = RequestFactory.buildClearUnread(conversation.contact.mId);
				ImClient.getInstance().sendRequest(packet);
			} else if(chatType == 2 && msgId > 0L) {
				Packet packet = RequestFactory.buildSetOfficialMsgRead(conversation.contact.mId, msgId);
				ImClient.getInstance().sendRequest(packet);
			}
		}
	}

	final void sendCommonNotify() {
		if ( conversation == null) {
			logger.info("conversation is null when send msg common notify");
			return;
		}
		if (this.chatType == 0) {
			Packet packet = RequestFactory.buildCmMessage(conversation.contact.mId);
			ImClient.getInstance().sendRequest(packet);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code other than RESULT_OK (-1), including cancel (0), returns before
		// data is read. Request codes are 100 for picked images, 200 for the camera, 300 for
		// recommended products, 400 for shortcut text and 500 for transfer.
		if (resultCode != Activity.RESULT_OK) {
			// 按back、home键时，直接返回
			return;
		}
		switch(requestCode) {
		case 100:
			String[] ss = data.getStringArrayExtra("images");
			sendImages(ss);
			break;
		// The camera path comes from the field, which is restored from saved state under
		// "cameraTempFilePath" if the fragment was recreated while the camera was open.
		case 200:
			sendImages(new String[] { cameraTempFilePath });
			break;
		case 300:
			String jsonData = data.getStringExtra("data");
			if(!TextUtils.isEmpty(jsonData)) {
				parseProductJson(jsonData);
			}
			break;
		case 400:
			String content = data.getStringExtra("content");
			sendQuickText(content);
			if(this.chatType == 1) {
				ReportHelper.reportBusinessString(getActivity(), R.string.report_send_group_message_quickmsg);
			}
			break;
		// A successful transfer marks the uid as blocked. When onResume() next runs it finds the uid
		// blocked and calls onContactConverted, which calls finish() on getActivity().
		case 500:
			boolean isConveterSuccess = data.getBooleanExtra("convert_success", false);
			if (isConveterSuccess) {
				CustomerServiceState customer = CustomerServiceState.getInstance();
				customer.addBlockedUid(contact.mId);
				ImManager.getInstance().setConversationRead(contact.mId);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Parse errors are ignored. Products parsed before the error are still sent, and missing
	 * fields become "" through optString.
	 */
	private void parseProductJson(String jsonData) {
		List<ProductBean> lists = new ArrayList<ProductBean>();
		try {
			JSONArray array = new JSONArray(jsonData);
			for(int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				ProductBean productBean = new ProductBean();
				productBean.productId = object.optString("productID");//商品id
				productBean.productLink = object.optString("productLink");
				productBean.productName = object.optString("productName");
				productBean.shopName = object.optString("shopName");
				productBean.productPrice = object.optString("price");
				productBean.productUrl = object.optString("productUrl");
				lists.add(productBean);
			}
		}catch(Exception e) {
			// 忽略解析错误
		}
		// An empty list reaches sendProducts, which returns without sending.
		ProductBean[] vbkProducts = new ProductBean[lists.size()];
        lists.toArray(vbkProducts);
        sendProducts(vbkProducts);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		hideKeyboard();
		if(conversation != null) {
			ImSessionManager.getInstance().removeListener(conversationListener);
			conversation.setListener((ConversationListener) null);
		}
		if(groupListener != null) {
			GroupManager.getInstance().removeListener(groupListener);
		}
		if(listView != null) {
			listView.setAdapter(null);
		}
		this.chatAdapter = null;
		// Drops temporary messages such as the product card from sendProductFromArguments.
		if(conversation != null){
			conversation.removeTempMessages();
		}
		//fragment被销毁的时候 记得清楚掉该实例对象
		AudioMessagePlayer.clearInstance();
		ImManager.getInstance().removeMessageListener(imStateListener);
	}

    @Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		this.hidden = hidden;
		if(!hidden) {
			refreshMessageList();
		}
	}

	/**
	 * Does nothing when the window's soft input mode is already SOFT_INPUT_STATE_HIDDEN or no view
	 * has focus.
	 */
	final void hideKeyboard() {
		if (getActivity().getWindow()
				.getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getActivity().getCurrentFocus() != null)
				inputMethodManager.hideSoftInputFromWindow(getActivity()
						.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	private void showKeyboard() {
		inputMethodManager.showSoftInput(inputEditText, 0);
	}

	public void setMessageListener(ResultCallback callback) {
		this.messageListener = callback;
	}
	
	/**
	 * Single chat reports the block flag and other chats report the disturb flag. Both are false
	 * when no chat config is loaded.
	 */
	void notifyMessageListener(String name) {
		if(messageListener != null) {
			if(chatType == 0) {
				messageListener.onResult(name, isBlocked());
			} else {
				messageListener.onResult(name, isDisturbEnabled());
			}
		}
	}

	private boolean isDisturbEnabled() {
		IMContact.ChatConfig config = conversation.contact.mChatConfig;
		return (config != null) ? config.isDisturb : false;
	}
	
	private boolean isBlocked() {
		IMContact.ChatConfig config = conversation.contact.mChatConfig;
		return (config != null) ? config.mIsBlock : false;
	}
	
	/**
	 * Contact 100 has no chat config to load.
	 */
	private void loadChatConfig() {
		if (contact.mId != 100L) {
			ContactManager.loadContactWithCache(contact.mId, chatType,
					new ChatContactListener(this), true);
		}
	}
	
	void showTitle(String title, int size) {
		UiExecutor.execute(new ChatTextLoadRunnable(this, title, size));
	}
	
	/**
	 * Non-group chats and groups without a member list count as 0.
	 */
	final int getMemberCount() {
		int size = 0;
		if (conversation.chatType == 1) {
			List<IMGroupMemberContact> members = ((IMChatGroup) conversation.contact).mMembers;
			size = (members == null) ? 0 : members.size();
		}
		return size;
	}
	
	/**
	 * "Team", 5 gives "Team(5)", and a size of 0 leaves the title unchanged.
	 */
	final String formatTitle(String title, int size) {
		return (size > 0) ? (title + "(" + size + ")") : title;
	}
	
	/**
	 * If start throws IOException, the tip view stays hidden and isRecording stays false. The
	 * handler message starts the volume updates.
	 */
	void startRecording(Context context) throws IOException {
		audioRecorder.start(context);
		recordTipView.reset();
        recordTipView.setVisibility(View.VISIBLE);
        recordTipView.startTimer();
        isRecording = true;
        recordHandler.sendEmptyMessage(0);
	}
	
	/**
	 * Unlike stopRecording, this discards the recording, so onRecordSaved does not send anything.
	 */
	void cancelRecording(Context context) {
		if(audioRecorder != null) {
			audioRecorder.cancel(context);
			recordTipView.stopTimer();
			recordTipView.setVisibility(View.GONE);
			isRecording = false;
		}
	}
	
	void stopRecording(Context context)  {
		audioRecorder.stop(context);
		recordTipView.stopTimer();
		isRecording = false;
	}

	/**
	 * Initialised at construction, before any method that uses it can run.
	 */
	VolumeUpdateHandler recordHandler = new VolumeUpdateHandler(this);

	private void bindClickListeners(View view) {
		//点击更改为语音输入
        view.findViewById(R.id.btn_set_mode_voice).setOnClickListener(new ChatSendDelayedClickListener(this));
        //点击更改为键盘输入
        view.findViewById(R.id.btn_set_mode_keyboard).setOnClickListener(new ChatKeyboardModeClickListener(this));
        //点击了输入文本框
        view.findViewById(R.id.et_sendmessage).setOnClickListener(new ChatTextClickListener(this));
        //默认状态的表情按钮
        view.findViewById(R.id.iv_emoticons_normal).setOnClickListener(new ChatTakePictureClickListener(this));
        //选中状态的表情按钮
        view.findViewById(R.id.iv_emoticons_checked).setOnClickListener(new ChatEmoticonsNormalClickListener(this));
        //点击其他按钮
        view.findViewById(R.id.btn_more).setOnClickListener(new ChatMoreRedTagClickListener(this, view));
        //发送按钮
        view.findViewById(R.id.btn_send).setOnClickListener(new ForwardClickListener(this));
        //点照相
        view.findViewById(R.id.btn_take_picture).setOnClickListener(new LoginGuardClickListener(this));
        //推荐商品
        view.findViewById(R.id.btn_recommend_product).setOnClickListener(new RecommendProductClickListener(this, view));
        //选择图片
        view.findViewById(R.id.btn_picture).setOnClickListener(new SecondaryLoginGuardClickListener(this));
        //选择视频
        view.findViewById(R.id.btn_video).setOnClickListener(new ThirdLoginGuardClickListener(this));
        //快捷回复内容
        view.findViewById(R.id.btn_shortcut_message).setOnClickListener(new ShortcutMessageClickListener(this, view));
        //会话转接
        view.findViewById(R.id.layout_convert_conversation).setOnClickListener(new SendActionClickListener(this));
	}
	
	/**
	 * Returns true whenever login checking is off or there are no headers. Otherwise it returns
	 * true only when the "islogin" header is "0".
	 */
	final boolean isLoginRequired() {
		if(ImClient.loginCheckEnabled) {//判断是否需要登录
			Map<String, String> headers = RequestHeaders.getHeaders();
			if(headers != null && headers.size() > 0) {
				return "0".equals(headers.get("islogin"));
			}
		}
		return true;
	}
	
	/**
	 * Without a handler, type 2 shows the image toast, type 3 shows the video toast, and other
	 * types show nothing.
	 */
	void showPermissionTip(int type) {
		if(ImClient.permissionHandler != null) {
			ImClient.permissionHandler.onPermissionRequired(type);
		} else {
			if(type == 2) {
				Toast.makeText(getActivity(), "必须登录以后才可以发送图片", Toast.LENGTH_SHORT).show();
			} else if(type == 3) {
				Toast.makeText(getActivity(), "必须登录以后才可以发送视频", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Debounce shared by every instance, because lastClickTime is static. A click within 800 ms of
	 * the last accepted click counts as rapid and does not move lastClickTime. For example, with
	 * accepted clicks at 1000, a click at 1500 is rapid (diff 500), and a click at 1900 is
	 * accepted (diff 900) and becomes the new reference.
	 */
	public static boolean isRapidClick() {
		long curClickTime = System.currentTimeMillis();
		long timeDiffMS = curClickTime - lastClickTime;
		// A negative difference, from the clock moving backwards, is not treated as rapid, so the
		// reference time is reset rather than blocking clicks.
		if (0 <= timeDiffMS && timeDiffMS <= clickIntervalMs) {
			return true;
		}

		lastClickTime = curClickTime;
		return false;
	}
	
	/**
	 * Empty shortcut text is ignored.
	 */
	private void sendQuickText(String content) {
		if(TextUtils.isEmpty(content)) {
			return;
		}
		IMMessage message = IMMessage.createSendMessage(
				EConstMsgMediaTypes.MSG_MEDIA_TYPE_TEXT.getValue());
		message.mChatType = chatType;
		AbsMsgBody msgBody = new TextMsgBody(content);
		message.mMsgBody = msgBody;
		message.mToContact = contact;
		sendMessage(message);
		syncMessages();
	}
	
	public void openShortcutMessages(View v) {
		Intent intent = new Intent(getActivity(), ShortCutMessageListActivity.class);
		intent.putExtra("chat_type", chatType);
		startActivityForResult(intent, 400);
	}
	
	public void openServerSwitch() {
		Intent intent = new Intent(getActivity(), IMServerSwitchActivity.class);
		intent.putExtra("connect_user", contact.mId);
		startActivityForResult(intent, 500);
	}

	/**
	 * Removes the uid from the blocked set before closing, so each transfer closes the page once.
	 */
	void onContactConverted(long contactId) {
		if (ImHelper.isSupported()) {
			this.logger.debug("child:need to back this page and contactId:" + contactId);	
		}
		CustomerServiceState customer = CustomerServiceState.getInstance();
		customer.removeBlockedUid(contactId);
		ImContextHelper.showToast(ImClient.getInstance().getContext(), "该用户已被转接");
		getActivity().finish();
	}

	/**
	 * Child users only. The low half of the pair is the state and the high half the uid, and only
	 * state 2 shows the login dialog.
	 */
	final void showOfflineTip() {
		if (ImSessionManager.getInstance().isChildUser()) {
			IntPair status = ImManager.getInstance().getCustomerStatus();
			int state = status.low;
			int uid = status.high;
			if (state == 2) {
				ConfirmDialog dialog = new ConfirmDialog(getActivity());
				dialog.setContent("您当前处于离线状态，不支持发送消息，点击登录按钮可快速登录");
				dialog.setPositiveButton("登录", new ConfirmDialogClickListener(this, uid));
				dialog.setNegativeButton("取消", new DismissDialogClickListener(this));
				dialog.show();
			}
		}
	}
}
