package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.StateSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.RecyclerView;
import com.my.mail.R;
import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.MailWebView;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import dagger.Lazy;
import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.appmetricstracker.api.AppMetricsTracker;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.EditOperationFactory;
import ru.pelraro.logic.content.impl.IsMetaThreadsEnabledForCurrentAccountEvaluator;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.portal.features.SnackbarHost;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.addressbook.card.ContactActivity;
import ru.pelraro.ui.addressbook.model.ContactInfo;
import ru.pelraro.ui.attachmentsgallery.AttachmentGalleryActivity;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dialogs.AbstractAccessDialogFragment;
import ru.pelraro.ui.dialogs.ProgressDialogFragment;
import ru.pelraro.ui.dialogs.UnsubscribeCompleteDialog;
import ru.pelraro.ui.fragments.OperationConfirmDialog;
import ru.pelraro.ui.fragments.adapter.AttachViewBinder;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.SmartReplyActionDelegate;
import ru.pelraro.ui.fragments.adapter.SmartReplyAdapter;
import ru.pelraro.ui.fragments.adapter.SpacingItemDecorator;
import ru.pelraro.ui.fragments.mailbox.attach.AttachGallery;
import ru.pelraro.ui.fragments.mailbox.category.ChangeCategoryPlateTypeEvaluator;
import ru.pelraro.ui.fragments.mailbox.category.SelectCategoryDialog;
import ru.pelraro.ui.fragments.mailbox.fastreply.DeepFastReply;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyMode;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.fastreply.ReplyContainer;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.mutations.Mutation;
import ru.pelraro.ui.fragments.mailbox.mutations.PlateInviteViewMutation;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.FragmentPaymentPlatesDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.officialmail.TrustedMailViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.parentModerate.ParentModeratePlateViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.phishing.PhishingViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptViewDelegate;
import ru.pelraro.ui.fragments.mailbox.promodialog.DialogPromoManager;
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.ToolbarPromoManager;
import ru.pelraro.ui.fragments.mailbox.translate.OnTranslateListener;
import ru.pelraro.ui.fragments.view.AddressViewModel;
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.fragments.view.SmartReplyView;
import ru.pelraro.ui.readmail.MailViewListener;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.uikit.view.CheckableImageView;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.MemoryUtils;
import ru.pelraro.utils.rfc822.Rfc822Token;
import ru.pelraro.utils.rfc822.Rfc822Tokenizer;

/**
 * Mail view screen for a single message. It reads the header from the fragment arguments and
 * renders the body in the web view. It gates toolbar actions by shared-folder grants and hosts
 * plates, the attachment gallery, the footer and smart replies.
 */
@AndroidEntryPoint
@LogConfig(logTag = "MailViewFragment", logLevel = Level.D)
@SuppressLint("ValidFragment")
public class MailViewFragment extends Hilt_MailViewFragment implements AttachmentsAdapter.OnAttachClickListener,
		MailWebView.ActionModeListener, BubblePopupWindow.BubbleActionsListener, LoaderManager.LoaderCallbacks<String>,
		GetMessageEventCallback, MailFooterState.FooterBroker, ContentImagesView, MessageRenderStatusListener,
		Replyable, MailFooterConfiguration.MailFooterContainer, FastReplyPresenter.SmartReplyLoadedListener,
		SubmitHandlerListener, MailViewMutationHost, DateTimePickerDialog.DateTimePickerObserver,
		WebEventsInterface.AmpListener, AmpBridge.AmpLoadingListener,
		ToolbarPromoManager.MailView, DialogPromoManager.MailView, MailMessageContentProvider,
		AbstractPlateDelegate.PlateOwner, AbstractPlateDelegate.PlateViewOwner,
		ReceiptViewDelegate.AttachOwner, PhishingViewDelegate.PhishingOwner, ParentModeratePlateViewDelegate.ParentModeratePlateOwner,
		MonetaViewDelegate.MessageCategoryProvider, FileSaver, FragmentPaymentPlatesDelegate.Listener,
		OnTranslateListener, MailViewViewModel.View, TrustedMailViewDelegate.TrustedMailOwner,
		MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner, PushPromoViewDelegate.PushPromoDelegateOwner,
		SnackbarHost {

	private static final Log LOG = Log.getLog(MailViewFragment.class);
	private MailViewListener mailViewListener;

	@Nullable
	private DeepFastReply deepFastReply;
	private HeaderInfo headerInfo;
	private CommonDataManager commonDataManager;
	private TextView dateTextView;
	private MailMessageContainer messageContainer;
	private SmartReplyActionDelegate<MailViewFragment> smartReplyActionDelegate;
	private MailWebView webView;
	@Nullable
	private MailMessageContent messageContent;
	private ToolBarAnimator.ShowRule toolBarShowRule;
	private Collection<AttachLink> attachLinks;
	private boolean moneyLoading;
	@Nullable
	private Mutation mutation;
	private LinearLayout bottomLayout;
	private boolean ampLoaded;
	private AttachGallery attachGallery;
	private ViewGroup contentContainer;
	private MailFooterConfiguration<FooterSections> footerConfiguration;
	private CheckableImageView checkableIcon, flaggedIcon;

	private View contentView3, accessDeniedBlock, emptyView;
	private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);
	/**
	 * Starts as INITIALIZATION_STARTED. renderContent does nothing until the state reaches
	 * LOADED_CONTENT_OK or RENDERED.
	 */
	private State state = State.INITIALIZATION_STARTED;
	@Inject
	Lazy<AppMetricsTracker> appMetricsTrackerLazy;

	private boolean attachmentsLoaded = false;

	/**
	 * Finds a deeplink smart reply for the current message. The first configured sender filter
	 * that matches wins. Any failure, such as an invalid regex from configuration, is logged and
	 * swallowed, and the previous deepFastReply is kept.
	 */
	private void processDeeplinkSmartReplies() {
		try {
			Configuration configuration = getConfiguration2();
			HeaderInfo header = getHeaderInfo3();
			if (configuration.isDeeplinkSmartRepliesEnabled() && header != null) {
				// Skips the lookup if a reply has already been resolved for this same message. It
				// is redone only when the message changes.
				if (deepFastReply == null || !deepFastReply.getMessageId().equals(header.getMailMessageId())) {
					List<Configuration.DeeplinkSmartReply> deeplinkSmartReplies = configuration.getDeeplinkSmartReplies();
					if (deeplinkSmartReplies != null && !deeplinkSmartReplies.isEmpty()) {
						String from = header.getFrom();
						Rfc822Token[] rfc822Tokens = Rfc822Tokenizer.tokenize(from);
						// A From header with zero or several addresses gets no deeplink reply,
						// because no single sender can be matched.
						if (rfc822Tokens.length != 1) {
							return;
						}
						String fromAddress = rfc822Tokens[0].getAddress();
						for (Configuration.DeeplinkSmartReply deeplinkSmartReply : deeplinkSmartReplies) {
							// Pattern.matches must match the whole address, not a substring of it.
							if (Pattern.matches(deeplinkSmartReply.getSenderFilter().getRegex(), fromAddress)) {
								deepFastReply = new DeepFastReply(header.getMailMessageId(), deeplinkSmartReply);
								return;
							}
						}
					}
				}
			}
		} catch (Exception e) {
			LOG.w("Deeplinks smart replies processing failed!", e);
		}
	}


	/**
	 * Only shared folders are affected. Without the grant, the icon is dimmed to alpha 123 of 255
	 * (about half) and its action is blocked. In other folders the icon is left as it is.
	 */
	private void updateImportantButton() {
		if (FolderGrantsManager.isSharedFolder(getHeaderInfo3().getFolderId())) {
			boolean hasGrant = hasFolderGrant(GrantsEnum.MARK_AS_IMPORTANT);
			checkableIcon.setActionAllowed(hasGrant);
			checkableIcon.setImageAlpha(hasGrant ? 255 : 123);
		}
	}

	private MailViewImagePresenter createImagePresenter(
			ImageLoaderModeManager imageLoaderModeManager, ContentImagesView contentImagesView) {
		return new MailViewImagePresenterImpl(imageLoaderModeManager, contentImagesView);
	}

	/**
	 * Captures the thumbnail's window position, size and visible part so the gallery can start its
	 * transition from that spot. The visible rect is in the view's own coordinates, so a partly
	 * scrolled-off thumbnail yields a clipped rect.
	 */
	private AttachmentGalleryActivity.PreviewInfo buildPreviewInfo(View view) {
		AttachmentGalleryActivity.PreviewInfo info = new AttachmentGalleryActivity.PreviewInfo();
		ImageView imageView = (ImageView) view.findViewById(R.id.attachment_thumbnail);
		int[] coords = new int[2];
		imageView.getLocationInWindow(coords);
		info.startX = coords[0];
		info.startY = coords[1];
		info.width = imageView.getWidth();
		info.height = imageView.getHeight();
		Rect localVisibleRect = new Rect();
		imageView.getLocalVisibleRect(localVisibleRect);
		info.left = localVisibleRect.left;
		info.top = localVisibleRect.top;
		info.right = localVisibleRect.right;
		info.bottom = localVisibleRect.bottom;
		return info;
	}

	/**
	 * Only the first attach link is inspected. An empty collection gives false.
	 */
	private boolean hasFileAttach() {
		Iterator<AttachLink> iterator = attachLinks.iterator();
		return iterator.hasNext() && iterator.next().getFileId() != null;
	}

	/**
	 * Runs only until a header has been read. Later calls return at once, so the arguments are
	 * parsed at most once.
	 */
	private void readArguments() {
		if (headerInfo != null) {
			return;
		}
		Bundle fragmentArgs = getArguments();
		if (fragmentArgs == null) {
			LOG.e("Mail view fragment invoked with null arguments");
			return;
		}
		HeaderInfo argHeaderInfo = (HeaderInfo) fragmentArgs.getParcelable("extra_mail_header_info");
		LOG.d("Header argument is '" + argHeaderInfo);
		if (argHeaderInfo != null) {
			headerInfo = argHeaderInfo;
		}
		// Once attachmentsLoaded is true it is never reset from the arguments.
		if (!attachmentsLoaded) {
			attachmentsLoaded = getArguments().getBoolean("extra_is_primary_fragment");
		}
	}

	private boolean isSmartReplyAllowed() {
		return ConfigurationRepository.from(getContext()).getConfiguration().isSpamConfirmEnabled();
	}

	private View createSmartReplyView(List<String> items) {
		View smartReplyView = getLayoutInflater(null).inflate(R.layout.smart_reply_view, null);
		SmartReplyView smartReplyRecyclerView = smartReplyView.findViewById(R.id.smart_reply_recycler_view);
		FlowLayoutManager layoutManager = new FlowLayoutManager();
		// Auto-measure lets the flow layout wrap its content height instead of filling the parent.
		layoutManager.setAutoMeasureEnabled(true);
		smartReplyRecyclerView.setLayoutManager(layoutManager);
		SmartReplyAdapter smartReplyItemAdapter = new SmartReplyAdapter(items, smartReplyActionDelegate);
		smartReplyRecyclerView.setAdapter(smartReplyItemAdapter);

		int itemsHorizontalOffset = getResources().getDimensionPixelOffset(R.dimen.smart_reply_items_horizontal_offset);
		int itemsVerticalOffset = getResources().getDimensionPixelOffset(R.dimen.smart_reply_items_vertical_offset);
		smartReplyRecyclerView.addItemDecoration(new SpacingItemDecorator(itemsHorizontalOffset, itemsVerticalOffset));

		return smartReplyView;
	}

	/**
	 * reqCode is used as the gallery position. The result is null when that item has no bound view
	 * holder (for example when it is scrolled off screen) or is not previewable, and the caller
	 * then opens without a preview transition.
	 */
	private AttachmentGalleryActivity.PreviewInfo getPreviewInfoAt(AttachInformation attachInfo, int reqCode) {
		RecyclerView.ViewHolder holder = attachGallery.findViewHolderForPosition(reqCode);
		View view = holder == null ? null : holder.itemView;
		return view != null && AttachViewBinder.isPreviewable(getContext(), view, attachInfo) ? buildPreviewInfo(view) : null;
	}

	private static boolean hasEntry(String href, int entryIndex) {
		return extractLinkPath(href, entryIndex) != null;
	}

	private boolean isSmartReplyActive() {
		// Hosts that do not implement SmartReplyInterface are treated as having no active fast
		// reply.
		if (!(getActivity() instanceof SmartReplyInterface)) {
			return false;
		}
		return ((SmartReplyInterface) getActivity()).getFastReplyMode() != FastReplyMode.NONE;
	}

	/**
	 * StateListDrawable picks the first state set that matches, so the most specific sets come
	 * first and WILD_CARD comes last as the disabled-unread fallback. Checked shows the unread
	 * icon, and unchecked shows the read one.
	 */
	public static Drawable createUnreadDrawable(Context context) {
		StateListDrawable stateListDrawable = new StateListDrawable();
		// mutate() gives each tinted copy its own state. Without it, setTint would also recolor
		// other users of the same resource drawable.
		Drawable unread = AppCompatResources.getDrawable(context, R.drawable.ic_unread_checked).mutate();
		unread.setTint(ContextCompat.getColor(context, R.color.contrast_primary));
		stateListDrawable.addState(new int[]{android.R.attr.state_checked, android.R.attr.state_enabled}, unread);
		Drawable unreadDisabled = AppCompatResources.getDrawable(context, R.drawable.ic_unread_checked).mutate();
		unreadDisabled.setTint(ContextCompat.getColor(context, R.color.contrast_primary_disabled));
		stateListDrawable.addState(new int[]{android.R.attr.state_checked}, unreadDisabled);
		Drawable read = AppCompatResources.getDrawable(context, R.drawable.ic_unread_normal).mutate();
		read.setTint(ContextCompat.getColor(context, R.color.icon_secondary));
		stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, read);
		Drawable readDisabled = AppCompatResources.getDrawable(context, R.drawable.ic_unread_normal).mutate();
		readDisabled.setTint(ContextCompat.getColor(context, R.color.icon_secondary_disabled));
		stateListDrawable.addState(StateSet.WILD_CARD, readDisabled);
		return stateListDrawable;
	}

	@Nullable
	private ProgressDialogFragment getSaveAllDialog() {
		// Returns null when no dialog with this tag is showing.
		return (ProgressDialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag("save_all_attaches_dialog");
	}

	private boolean isToolbarActionAllowed(int actionId) {
		switch (actionId) {
			case R.id.toolbar_mailview_action_delete:
				return hasFolderGrant(GrantsEnum.REMOVE);
			case R.id.toolbar_mailview_action_change_cat:
				// Changing category depends on the folder not being shared, not on a grant.
				return !FolderGrantsManager.isSharedFolder(headerInfo.getFolderId());
			case R.id.toolbar_mailview_action_redirect:
				return hasFolderGrant(GrantsEnum.REDIRECT_EVERYWHERE);
			case R.id.toolbar_mailview_action_spam:
			case R.id.toolbar_mailview_action_unspam:
				return hasFolderGrant(GrantsEnum.MOVE_TO_SPAM);
			case R.id.toolbar_mailview_action_move:
				return hasFolderGrant(GrantsEnum.MOVE);
			case R.id.toolbar_mailview_action_share_all_attachments:
			case R.id.toolbar_mailview_action_save_all_attachments:
				return hasFolderGrant(GrantsEnum.VIEW_ATTACHMENT);
			case R.id.toolbar_mailview_action_create_event:
				return hasFolderGrant(GrantsEnum.CREATE_EVENT);
			case R.id.toolbar_mailview_action_archive:
				return hasFolderGrant(GrantsEnum.MOVE_TO_ARCHIVE);
			case R.id.toolbar_mailview_action_print:
			case R.id.toolbar_mailview_action_save_as_pdf:
				return hasFolderGrant(GrantsEnum.PRINT);
			// Actions without a grant mapping are always allowed.
			default:
				return true;
		}
	}

	/**
	 * AMP mail loads the AMP body from the passed content. Otherwise the formatted HTML of
	 * messageContent is set.
	 */
	private void renderContent(final MailMessageContent content) {
		if (state == State.LOADED_CONTENT_OK || state == State.RENDERED) {
			if (ampLoaded) {
				loadBodyHtml(content.getAmpBody());
			} else {
				setBodyHtml(messageContent.getFormattedBodyHtml());
			}
		}
	}

	/**
	 * Replaces the message with the access-denied block. It hides the body, attachments and bottom
	 * bar, clears the subject, disables the flag and unread buttons and removes every plate
	 * mutation. The options menu is then rebuilt so the toolbar reflects the locked state.
	 */
	private void showProtectedFolder() {
		showWebView();
		dismissProgressDialog();
		contentView3.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		accessDeniedBlock.setVisibility(View.VISIBLE);
		webView.setVisibility(View.GONE);
		((TextView) contentContainer.findViewById(R.id.message_in_protected_folder)).setText(getProtectedFolderMessage());
		bottomLayout.setVisibility(View.GONE);

		flaggedIcon.setEnabled(false);
		checkableIcon.setEnabled(false);
		mailViewListener.onProtectedMailShown(headerInfo.getMailMessageId());
		attachGallery.setVisibility(View.GONE);
		setSubjectText(null);
		showContactDialog("", 0L);
		for (Mutation mutation : createMutations()) {
			mutation.remove();
		}
		rebuildOptionsMenu();
	}

	private AbstractAccessDialogFragment createOperationDialog(EditorFactory editorFactory) {
		if (isSmartReplyAllowed() && isRemoveAfterSpamEnabled(editorFactory)) {
			return OperationConfirmDialog.newInstance(
					new EditOperationFactory(editorFactory).createOperation(),
					getConfiguration2().getOperationConfirmTitle(),
					getConfiguration2().getOperationConfirmMessage());
		} else {
			return UnsubscribeCompleteDialog.newInstance(editorFactory);
		}
	}

	private boolean isGreaterOrEqual(int width, int imageViewWidth) {
		return width >= imageViewWidth;
	}

	/**
	 * Footer contents are refreshed only for the visible fragment once the message is loaded. The
	 * FAB offset and the footer view are set on every call.
	 */
	private void updateFooter() {
		if (isCurrentFragment() && getMailMessageContent() != null) {
			getFooterState().apply(getContext(), headerInfo.getFrom(), resolveMetaContact(), this, footerConfiguration);
		}
		footerConfiguration.setBottomOffset(getFabAreaHeight());
		messageContainer.setFooter(footerConfiguration.getFooterView());
	}

	/**
	 * GONE when there are no attachments. A calendar attachment is made INVISIBLE, keeping its
	 * layout space, only while the invite plate is shown and the config enables hiding attaches.
	 */
	private void updateAttachGalleryVisibility() {
		if (attachGallery.hasAttachments()) {
			if (attachGallery.hasCalendarAttachment()) {
				boolean isContactAvailable = getConfiguration2().getCalendarSettings().getInvitePlate().getAttachSettings().isHideAttachesEnabled();
				if (mutation instanceof PlateInviteViewMutation && isContactAvailable) {
					attachGallery.setVisibility(View.INVISIBLE);
				} else {
					attachGallery.setVisibility(View.VISIBLE);
				}
			} else {
				attachGallery.setVisibility(View.VISIBLE);
			}
		} else {
			attachGallery.setVisibility(View.GONE);
		}
	}

	/**
	 * A no-op when the fragment is not added. commitAllowingStateLoss lets this run after state is
	 * saved. executePendingTransactions makes the removal take effect before returning, so a later
	 * lookup by the same tag will not find it.
	 */
	private void removeFragmentByTag(String fragmentTag) {
		final Fragment fragment = isAdded() ? getFragmentManager().findFragmentByTag(fragmentTag) : null;
		if (fragment != null) {
			getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
			getFragmentManager().executePendingTransactions();
		}
	}

	private void reportMessage() {
		// moneyLoading is set before the report request is sent.
		moneyLoading = true;
		commonDataManager.reportSender(messageContent.getId(), messageContent.getFrom());
	}

	/**
	 * The toolbar shows when this is not the current fragment. For the current one, it shows only
	 * away from both scroll ends. For example, with a min height of 56 and a max scroll of 1000,
	 * it is hidden below 56 and above 944.
	 */
	private class ToolBarShowRule implements ToolBarAnimator.ShowRule {
		private int getMinHeight(final Context context) {
			return context.getResources().getDimensionPixelSize(R.dimen.toolbar_min_height);
		}

		@Override
		public boolean shouldShow() {
			return !isCurrentFragment() || (!isAtTop() && !isAtBottom());
		}

		public boolean isAtBottom() {
			return messageContainer.getMaxScrollContainerY() - getMinHeight(messageContainer.getContext()) < messageContainer.getScrollContainerY();

		}

		public boolean isAtTop() {
			return messageContainer.getScrollContainerY() < getMinHeight(messageContainer.getContext());
		}
	}

	private void showAddressPopup(View anchor, @NotNull AddressViewModel addressViewModel) {
		new BubblePopupWindow(getActivity(), addressViewModel, this).showAsDropDown(anchor, 0, 0);
	}

	private NewMailParameters buildNewMailParameters() {
		return new NewMailParameters.Builder().setHeaderInfo(getHeaderInfo3()).build();
	}

	private boolean isFeatureAvailable() {
		return commonDataManager.isFeatureSupported(MailFeature.MAIL_VIEW, new Context[]{getContext()});
	}

	private void replyIfAllowed() {
		// Prepares a fast reply only when smart reply is enabled and none is already active.
		if (isSmartReplyEnabled() && !isSmartReplyActive()) {
			ReplyContainer replyContainer = new ReplyContainer(headerInfo.getMailMessageId(), headerInfo.getTo(), headerInfo.getCc());
			getReplyPresenterFactory().createFastReplyPresenter(this).prepareReply(replyContainer, null);
		}
	}

	/**
	 * The dialog is shown in every case. The analytics click is sent only when the meta-threads
	 * evaluator does not abort.
	 */
	private void showChangeCategoryDialog(Configuration.CategoryChangeBehavior.ViewType viewType) {
		SelectCategoryDialog newInstance = SelectCategoryDialog.newInstance(getHeaderInfo3(), getAppContext(), viewType);
		newInstance.setTarget(this, RequestCode.CHANGE_CATEGORY);
		newInstance.show(getFragmentManager(), "CHANGE_CATEGORY_DLG");
		IsMetaThreadsEnabledForCurrentAccountEvaluator evaluator = new IsMetaThreadsEnabledForCurrentAccountEvaluator(getContext());
		String isMetaThreads = evaluator.evaluate(null);
		String viewTypeName = new ChangeCategoryPlateTypeEvaluator(getCategoryViewModel()).evaluate(null);
		if (!evaluator.abort()) {
			MailAppDependencies.analytics(getContext()).addCategoryAlertActionClick(viewType.toString(), isMetaThreads, viewTypeName);
		}
	}

	private ToolBarAnimator.ShowRule getShowRule() {
		// Created once and reused for the fragment's lifetime.
		if (toolBarShowRule == null) {
			toolBarShowRule = new ToolBarShowRule();
		}
		return toolBarShowRule;
	}

	private void openContactCard(AddressViewModel contact) {
		ContactInfo contactInfo = new ContactInfo(contact.getEmail(), contact.getName());
		contactInfo.setFull(contact.isFull());
		contactInfo.setMuted(contact.isMuted());
		Intent intent = new Intent(getActivity(), ContactActivity.class);
		intent.putExtra("contactInfo", contactInfo);
		intent.putExtra("from", "MailView");
		launchForResult(intent, RequestCode.CONTACT_INFO);
	}

	public static void refresh(MailViewFragment fragment) {
		fragment.invalidateWebView();
	}

	private void setButtonsEnabled(boolean enabled) {
		flaggedIcon.setEnabled(enabled);
		checkableIcon.setEnabled(enabled);
	}

	private SmartReplyFragmentParams buildSmartReplyParams(boolean isLaunchFromSmartReply) {
		return new SmartReplyFragmentParams.Builder()
				.setHasSmartReply(isSmartReplyShown2())
				.setBeenViewedSmartReply(isSmartReplyShown())
				.setIsLaunchFromSmartReply(isLaunchFromSmartReply)
				.setHasStageSmartReply(isSmartReplyStage())
				.setIsDefault(isPendingContentReady())
				.build();
	}

	private boolean isRemoveAfterSpamEnabled(EditorFactory editorFactory) {
		return commonDataManager.isFeatureSupported(MailFeature.REMOVE_AFTER_SPAM,
				new MailFeature.RemoveAfterSpamParams[]{new MailFeature.RemoveAfterSpamParams(getContext(), editorFactory.hasNewsletters())});
	}

	/**
	 * Returns false when no attach directory is available or it cannot be created; a missing
	 * directory is created. The comparison is strict: with 100 bytes free, a 100-byte file is
	 * refused and a 99-byte file is accepted.
	 */
	public static boolean isStorageReadyToReceive(String attachId, AttachInformation attachInfo, Context context) {
		File attachDir = DirectoryRepository.from(context).getAttachDir(attachId);
		if (attachDir == null) {
			LOG.w("isStorageReadyToReceiveFile = false, reason - attachDir is null");
			return false;
		}
		boolean isExists = attachDir.exists() || attachDir.mkdirs();
		if (isExists) {
			long availableSpace = MemoryUtils.getAvailableBytes(attachDir);
			boolean isStorageReady = attachInfo.getFileSizeInBytes() < availableSpace;
			LOG.d("isStorageReadyToReceiveFile = " + isStorageReady);
			return isStorageReady;
		} else {
			LOG.w("isStorageReadyToReceiveFile = false, reason - dir not exists");
			return false;
		}
	}
}
