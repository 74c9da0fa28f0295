/*
 * Binds one Order to a row of a RecyclerView list, filling a card with the capitalised service
 * name, a coloured status badge, the yearly id, a date, a place or customer name, a distance,
 * priority colours, up to two tag chips plus a "+n" overflow chip, and a share icon.
 * onBindViewHolder stores the order in a field that the show and listener methods read, and it
 * hides the optional views before the later steps re-show whatever applies to the new order. Much
 * of the output depends on the screen that hosts the list. When the row's context is
 * ServicesCompletedActivity, statuses get their final labels, the end date replaces the scheduling
 * date, distance stays hidden and the share icon appears. There, a tap posts an OpenResume event
 * on EventBus; on any other screen the tap posts the Order itself.
 */
package btime.com.br.app.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.R;
import btime.com.br.app.Session;
import btime.com.br.app.listerner.DebouncedOnClickListener;
import btime.com.br.app.model.OpenResume;
import btime.com.br.app.model.Order;
import btime.com.br.app.util.MapUtil;
import btime.com.br.app.util.ResourceUtil;
import btime.com.br.app.util.StringUtil;
import btime.com.br.app.view.activity.MainActivity;
import btime.com.br.app.view.activity.ServicesCompletedActivity;
import btime.com.br.core.util.Constants;
import btime.com.br.core.util.DateUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderViewHolder extends ViewHolderBind<Order> {

    /**
     * The width, margin and padding values go straight to setPadding and LayoutParams, so they are
     * raw pixels with no density scaling. TAG_TEXT_SIZE goes to setTextSize(float), which treats
     * it as scaled sp.
     */
    private static final int TAG_WIDTH = 213;
    /**
     * Only this many tags are drawn by name. For example, an order with 5 tags shows 2 chips and
     * then a "+3" chip.
     */
    private static final int TAG_LIMIT = 2;
    private static final int TAG_MARGIN = 10;
    private static final int TAG_PADDING = 14;
    private static final float TAG_TEXT_SIZE = 9f;

    private View vIndicatePriority;
    private TextView tvTitle;
    private TextView tvStatus;
    private TextView tvOs;
    private TextView tvDate;
    private TextView tvDistance;
    private TextView tvPriority;
    private TextView tvCustomer;
    private CardView cardStatus;
    private CardView cardPriority;
    private LinearLayout llDistance;
    private LinearLayout llDate;
    private ImageView ivShare;
    private LinearLayout llTagContainer;
    /**
     * Replaced on every bind. The click listeners read this field when a tap happens, so a tap
     * always acts on the order most recently bound to this holder.
     */
    private Order order;
    /**
     * Colour ints are resolved once per holder in the constructor, so binds do not look them up
     * again.
     */
    private int yellowTag;
    private int redTag;
    private int orangeTag;
    private int greenTag;
    private int blueTag;
    private int grayTag;
    private int white;
    private int flatBlack;
    private int purple;

    public OrderViewHolder(RecyclerView parent) {
        super(parent, R.layout.item_order_view_holder);
        initFields();
        initColors();
    }

    /**
     * Looks up every child view once per holder, so repeated binds while scrolling never call
     * findViewById.
     */
    private void initFields() {
        this.tvTitle = itemView.findViewById(R.id.tv_title);
        this.tvStatus = itemView.findViewById(R.id.tv_status);
        this.tvOs = itemView.findViewById(R.id.tv_os);
        this.tvDate = itemView.findViewById(R.id.tv_date);
        this.tvDistance = itemView.findViewById(R.id.tv_distance);
        this.tvCustomer = itemView.findViewById(R.id.tv_customer);
        this.tvPriority = itemView.findViewById(R.id.tv_priority);
        this.cardStatus = itemView.findViewById(R.id.card_status);
        this.cardPriority = itemView.findViewById(R.id.card_priority);
        this.vIndicatePriority = itemView.findViewById(R.id.view_indicate_priority);
        this.llDistance = itemView.findViewById(R.id.ll_distance);
        this.llTagContainer = itemView.findViewById(R.id.ll_tag_container);
        this.llDate = itemView.findViewById(R.id.ll_date);
        this.ivShare = itemView.findViewById(R.id.iv_share);
    }

    private void initColors() {
        this.greenTag = ContextCompat.getColor(itemView.getContext(), R.color.greenTag);
        this.redTag = ContextCompat.getColor(itemView.getContext(), R.color.redTag);
        this.orangeTag = ContextCompat.getColor(itemView.getContext(), R.color.orangeTag);
        this.greenTag = ContextCompat.getColor(itemView.getContext(), R.color.greenTag);
        this.yellowTag = ContextCompat.getColor(itemView.getContext(), R.color.yellowTag);
        this.blueTag = ContextCompat.getColor(itemView.getContext(), R.color.blueTag);
        this.grayTag = ContextCompat.getColor(itemView.getContext(), R.color.grayTag);
        this.white = ContextCompat.getColor(itemView.getContext(), android.R.color.white);
        this.flatBlack = ContextCompat.getColor(itemView.getContext(), R.color.flatBlack);
        this.purple = ContextCompat.getColor(itemView.getContext(), R.color.colorPurple);
    }

    /**
     * The order of calls matters. hideOptionalFields runs before the methods that only ever set
     * views VISIBLE (date, distance, priority). Without it, a recycled row would keep the date,
     * distance or priority of the order it showed before.
     */
    @Override
    public void onBindViewHolder(Order order, int position) {
        this.order = order;
        showTitle();
        hideOptionalFields();
        showStatus();
        showYearlyId();
        showDate();
        showCustomerName();
        showDistance();
        showPriority();
        setOnCardClickListener();
        setOnShareClickListener();
        showTags();
        showShareButton();
    }

    private void showTitle() {
        String title = StringUtil.capitalize(this.order.getService().getName());
        this.tvTitle.setText(title);
    }

    private void hideOptionalFields() {
        this.tvDate.setVisibility(View.GONE);
        this.llDistance.setVisibility(View.GONE);
        this.cardPriority.setVisibility(View.GONE);
        this.tvPriority.setVisibility(View.GONE);
        this.vIndicatePriority.setVisibility(View.GONE);
        this.tvOs.setVisibility(View.GONE);
    }

    private void showStatus() {
        // EXECUTION and PAUSE share the pause badge, and REFUSED uses the green "sending" badge. A
        // filter value not listed here leaves the badge text and colours exactly as the previous
        // bind left them.
        switch (this.order.getFilter()) {
            case OPEN:
                showOpenStatus();
                break;
            case ACCEPT:
                showAcceptStatus();
                break;
            case RECEIVED:
                showReceivedStatus();
                break;
            case EXECUTION:
            case PAUSE:
                showPauseStatus();
                break;
            case PENDING:
                showPendingStatus();
                break;
            case REFUSED:
                showSendingStatus();
                break;
            case COMPLETED:
                showCompletedStatus();
                break;
            case APPROVED:
                showApprovedStatus();
                break;
            case DISAPPROVED:
                showDisapprovedStatus();
                break;
            case UNPRODUCTIVE:
                showUnproductiveStatus();
                break;
            case RESOLVED:
                showResolvedStatus();
                break;
            case UNRESOLVED:
                showUnresolvedStatus();
                break;
            case ACTIONPLAN:
                showActionPlanStatus();
                break;
            default:
                break;
        }
    }

    private void showOpenStatus() {
        final String statusText = itemView.getResources().getText(R.string.open_).toString();
        this.cardStatus.setCardBackgroundColor(this.grayTag);
        this.tvStatus.setTextColor(this.flatBlack);
        this.tvStatus.setText(statusText);
    }

    private void showAcceptStatus() {
        final String statusText = itemView.getResources().getText(R.string.accept).toString();
        this.cardStatus.setCardBackgroundColor(this.blueTag);
        this.tvStatus.setTextColor(this.white);
        this.tvStatus.setText(statusText);
    }

    private void showReceivedStatus() {
        final String statusText = itemView.getResources().getText(R.string.received).toString();
        this.cardStatus.setCardBackgroundColor(this.blueTag);
        this.tvStatus.setTextColor(this.white);
        this.tvStatus.setText(statusText);
    }

    private void showPauseStatus() {
        final String statusText = itemView.getResources().getText(R.string.pause).toString();
        this.cardStatus.setCardBackgroundColor(this.yellowTag);
        this.tvStatus.setTextColor(this.white);
        this.tvStatus.setText(statusText);
    }

    private void showPendingStatus() {
        // Pending, completed, unproductive, resolved, unresolved and action-plan orders show their
        // own label only on the completed-services screen. On every other screen they all fall
        // back to the same green "sending" badge.
        if (itemView.getContext() instanceof ServicesCompletedActivity) {
            final String statusText = itemView.getResources().getText(R.string.pending).toString();
            this.cardStatus.setCardBackgroundColor(this.purple);
            this.tvStatus.setTextColor(this.white);
            this.tvStatus.setText(statusText);
        } else {
            showSendingStatus();
        }
    }

    private void showSendingStatus() {
        this.cardStatus.setCardBackgroundColor(this.greenTag);
        this.tvStatus.setTextColor(this.white);
        this.tvStatus.setText(itemView.getContext().getString(R.string.sending));
    }

    private void showCompletedStatus() {
        if (itemView.getContext() instanceof ServicesCompletedActivity) {
            final String statusText = itemView.getContext().getString(R.string.completed);
            this.cardStatus.setCardBackgroundColor(this.greenTag);
            this.tvStatus.setTextColor(this.white);
            this.tvStatus.setText(statusText);
        } else {
            showSendingStatus();
        }
    }

    private void showApprovedStatus() {
        final String statusText = itemView.getResources().getText(R.string.approved).toString();
        this.cardStatus.setCardBackgroundColor(this.greenTag);
        this.tvStatus.setTextColor(this.white);
        this.tvStatus.setText(statusText);
    }

    private void showDisapprovedStatus() {
        final String statusText = itemView.getResources().getText(R.string.disapproved).toString();
        this.cardStatus.setCardBackgroundColor(this.redTag);
        this.tvStatus.setTextColor(this.white);
        this.tvStatus.setText(statusText);
    }

    private void showUnproductiveStatus() {
        if (itemView.getContext() instanceof ServicesCompletedActivity) {
            final String statusText = itemView.getResources().getText(R.string.unproductive).toString();
            this.cardStatus.setCardBackgroundColor(this.grayTag);
            this.tvStatus.setTextColor(this.flatBlack);
            this.tvStatus.setText(statusText);
        } else {
            showSendingStatus();
        }
    }

    private void showResolvedStatus() {
        if (itemView.getContext() instanceof ServicesCompletedActivity) {
            final String statusText = itemView.getContext().getString(R.string.resolved);
            this.cardStatus.setCardBackgroundColor(this.greenTag);
            this.tvStatus.setTextColor(this.white);
            this.tvStatus.setText(statusText);
        } else {
            showSendingStatus();
        }
    }

    private void showUnresolvedStatus() {
        if (itemView.getContext() instanceof ServicesCompletedActivity) {
            final String statusText = itemView.getContext().getString(R.string.unresolved);
            this.cardStatus.setCardBackgroundColor(this.redTag);
            this.tvStatus.setTextColor(this.white);
            this.tvStatus.setText(statusText);
        } else {
            showSendingStatus();
        }
    }

    private void showActionPlanStatus() {
        if (itemView.getContext() instanceof ServicesCompletedActivity) {
            final String statusText = itemView.getContext().getString(R.string.actionplan);
            this.cardStatus.setCardBackgroundColor(this.purple);
            this.tvStatus.setTextColor(this.white);
            this.tvStatus.setText(statusText);
        } else {
            showSendingStatus();
        }
    }

    private void showYearlyId() {
        // Unlike the other optional fields, this method sets both visibilities itself. An empty or
        // null yearly id hides the number instead of showing a blank badge.
        final String yearlyId = this.order.getYearlyId();
        if (!TextUtils.isEmpty(yearlyId)) {
            this.tvOs.setText(yearlyId);
            this.tvOs.setVisibility(View.VISIBLE);
        } else {
            this.tvOs.setVisibility(View.GONE);
        }
    }

    private void showDate() {
        // The instanceof checks match only when the view's context is that activity instance. In
        // any context other than these two activities, no date is set and tvDate stays GONE from
        // hideOptionalFields.
        if (itemView.getContext() instanceof MainActivity) {
            showScheduling();
        }

        if (itemView.getContext() instanceof ServicesCompletedActivity) {
            showEndDate();
        }
    }

    private void showScheduling() {
        if (this.order.getScheduling() != null) {
            // The pattern gives day/month/four-digit-year followed by a 24-hour time. A null
            // scheduling date leaves the date hidden.
            final String date = DateUtil.formatDateAsLocal(this.order.getScheduling(), "dd/MM/yyyy HH:mm");
            this.llDate.setVisibility(View.VISIBLE);
            this.tvDate.setText(date);
            this.tvDate.setVisibility(View.VISIBLE);
        }
    }

    private void showEndDate() {
        // Same formatting as showScheduling, but it uses the end date. On the completed screen a
        // row therefore shows when the work ended, not when it was scheduled.
        if (this.order.getEndDate() != null) {
            final String date = DateUtil.formatDateAsLocal(this.order.getEndDate(), "dd/MM/yyyy HH:mm");
            this.llDate.setVisibility(View.VISIBLE);
            this.tvDate.setText(date);
            this.tvDate.setVisibility(View.VISIBLE);
        }
    }

    private void showCustomerName() {
        // The test uses the place's name, but the text shown is the place's getTextFilter value.
        // When the place name is empty or null, the customer's composed name is used instead. Both
        // branches assume getPlace() returns a non-null place.
        if (!TextUtils.isEmpty(this.order.getPlace().getName())) {
            final String customerName = StringUtil.capitalize(this.order.getPlace().getTextFilter());
            this.tvCustomer.setText(customerName);
        } else {
            final String customerName = StringUtil.capitalize(this.order.getCustomer().getComposedName());
            this.tvCustomer.setText(customerName);
        }
    }

    private void showDistance() {
        final Float actualDistance = order.getActualDistance();
        final Context context = itemView.getContext();
        // Constants.DEFAULT_DISTANCE marks an order with no usable distance, and such an order
        // keeps the distance row hidden. The completed screen also never shows distance.
        // actualDistance must be non-null, because equals is called on it.
        if (!actualDistance.equals(Constants.DEFAULT_DISTANCE) && !(context instanceof ServicesCompletedActivity)) {
            final String distance = MapUtil.formatDistance(this.order.getActualDistance());
            this.tvDistance.setText(distance);
            this.llDistance.setVisibility(View.VISIBLE);
        }
    }

    private void showPriority() {
        if (this.order.getPriority() != null) {
            // The side bar and the priority card get the same colour, running from green for LOW
            // through yellow, orange and red for CRITICAL, always with white text. A priority
            // outside these four cases keeps the colours from the previous bind but still shows
            // its label below.
            switch (this.order.getPriority()) {
                case LOW:
                    this.vIndicatePriority.setBackgroundColor(this.greenTag);
                    this.cardPriority.setCardBackgroundColor(this.greenTag);
                    this.tvPriority.setTextColor(this.white);
                    break;
                case MEDIUM:
                    this.vIndicatePriority.setBackgroundColor(this.yellowTag);
                    this.cardPriority.setCardBackgroundColor(this.yellowTag);
                    this.tvPriority.setTextColor(this.white);
                    break;
                case HIGH:
                    this.vIndicatePriority.setBackgroundColor(this.orangeTag);
                    this.cardPriority.setCardBackgroundColor(this.orangeTag);
                    this.tvPriority.setTextColor(this.white);
                    break;
                case CRITICAL:
                    this.vIndicatePriority.setBackgroundColor(this.redTag);
                    this.cardPriority.setCardBackgroundColor(this.redTag);
                    this.tvPriority.setTextColor(this.white);
                    break;
            }
            // The priority option name doubles as the string resource name
            final String priorityText = itemView.getContext().getString(ResourceUtil.getResId(this.order.getPriority().getOption(), R.string.class));
            // The card, the label and the side bar become visible together, only for a non-null
            // priority. A null priority leaves all three GONE from hideOptionalFields.
            this.cardPriority.setVisibility(View.VISIBLE);
            this.tvPriority.setText(priorityText);
            this.tvPriority.setVisibility(View.VISIBLE);
            this.vIndicatePriority.setVisibility(View.VISIBLE);
        }
    }

    private void setOnCardClickListener() {
        // Each bind installs a new listener, replacing the one from the previous order. Where the
        // tap goes is decided at click time from the host: the completed screen receives an
        // OpenResume wrapper, and any other screen receives the raw Order on the default EventBus.
        itemView.setOnClickListener(new DebouncedOnClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                if (itemView.getContext() instanceof ServicesCompletedActivity) {
                    openResume();
                } else {
                    EventBus.getDefault().post(order);
                }
            }
        });
    }

    private void setOnShareClickListener() {
        this.ivShare.setOnClickListener(new DebouncedOnClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                // getResumeUrl returns null when there is no user session, and TextUtils.isEmpty
                // treats null as empty. In that case the tap does nothing. The URL is built again
                // for the message text, which creates a second Session.
                if (!TextUtils.isEmpty(getResumeUrl())) {
                    try {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        // The send_link_to_doc string is used as a format with the resume URL as
                        // its only argument. The intent is sent as plain text through a chooser
                        // with no title.
                        sendIntent.putExtra(Intent.EXTRA_TEXT, String.format(itemView.getResources().getString(R.string.send_link_to_doc), getResumeUrl()));
                        sendIntent.setType("text/plain");
                        Intent shareIntent = Intent.createChooser(sendIntent, null);
                        itemView.getContext().startActivity(shareIntent);
                    } catch (Exception e) {
                        Toast.makeText(itemView.getContext(), itemView.getResources().getString(R.string.error_sth_went_wrong), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    private String getResumeUrl() {
        // Fills the resume_url format with three arguments in this order: workspace name, order id
        // and resume token. A null user session yields null rather than a partial URL. A session
        // whose workspace is null is not checked here.
        Session session = new Session(itemView.getContext());
        if (session.getUserSession() != null) {
            return String.format(itemView.getContext().getString(R.string.resume_url), session.getUserSession().getWorkspace().getName(), this.order.getId(), this.order.getResumeToken());
        }

        return null;
    }

    private void openResume() {
        // Wraps the current order so that subscribers on the completed screen can tell a resume
        // request apart from the plain Order posted by other screens.
        OpenResume openResume = new OpenResume();
        openResume.setOrder(this.order);
        EventBus.getDefault().post(openResume);
    }

    private void showTags() {
        // Recycled holders still contain the chips of their previous order, so the container is
        // cleared before any new chip is added. Without this, chips would pile up with each bind.
        this.llTagContainer.removeAllViews();
        final List<String> tagList = getFirstTwoTags();
        for (int i = 0; i < tagList.size(); i++) {
            final String tag = tagList.get(i);
            // Only the first chip has no left margin, which keeps the row flush with the
            // container's start edge while later chips are spaced apart.
            final boolean needMarginLeft = (i != 0);
            addTag(tag, needMarginLeft);
        }

        // The overflow count uses the full tag list, not the truncated one. For example, 2 tags
        // give 0 and 1 tag gives -1, and in both cases addRemainingTag adds nothing. getTags()
        // must not be null.
        final int remainingTags = (order.getTags().size() - TAG_LIMIT);
        addRemainingTag(remainingTags);
    }

    private void addRemainingTag(int remainingTags) {
        if (remainingTags > 0) {
            // The count is formatted with "+%s", so 3 becomes "+3". It gets the left margin
            // because at least two chips always come before it.
            addTag(String.format("+%s", remainingTags), true);
        }
    }

    private void addTag(String tag, boolean needMargin) {
        TextView textView = new TextView(itemView.getContext());
        setupTagText(textView, needMargin);
        setupTagBackground(textView);
        // Each tag goes through StringUtil.translateString with the row's context and is then
        // capitalised. The overflow text passes through the same steps.
        textView.setText(StringUtil.capitalize(StringUtil.translateString(itemView.getContext(), tag)));
        // The container is made visible only when a chip is added.
        this.llTagContainer.addView(textView);
        this.llTagContainer.setVisibility(View.VISIBLE);
    }

    private void setupTagText(TextView textView, boolean needMargin) {
        textView.setPadding(TAG_PADDING, TAG_PADDING, TAG_PADDING, TAG_PADDING);
        // Every chip has the same fixed width and is limited to a single line, so chips line up
        // regardless of the length of their text.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(TAG_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = needMargin ? TAG_MARGIN : 0;
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.flatBlack));
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextSize(TAG_TEXT_SIZE);
        textView.setSingleLine(true);
    }

    private void setupTagBackground(TextView textView) {
        // Each chip loads its own drawable from the bg_tags resource rather than sharing one
        // instance across views.
        Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_tags);
        textView.setBackground(drawable);
    }

    private List<String> getFirstTwoTags() {
        final List<String> tags = this.order.getTags();
        // subList returns a view backed by the order's own tag list, not a copy. A list of two or
        // fewer tags is returned unchanged.
        return (this.order.getTags().size() > TAG_LIMIT) ? tags.subList(0, TAG_LIMIT) : tags;
    }

    private void showShareButton() {
        final Context context = itemView.getContext();

        // The share icon appears only on the completed-services screen. This is also the only
        // screen where the card tap opens the resume rather than posting the order.
        if (context instanceof ServicesCompletedActivity) {
            this.ivShare.setVisibility(View.VISIBLE);
        } else {
            this.ivShare.setVisibility(View.GONE);
        }
    }
}
