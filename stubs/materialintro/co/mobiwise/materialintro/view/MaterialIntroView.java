/*
 * Stand-in for MaterialIntroView (co.mobiwise.materialintro.view), a one-time hint over an
 * activity: after the delay it dims the window except a circle on the target (fitting the target's
 * smaller side, at its centre), with a pulsing dot there and the info text beside it. A tap
 * anywhere dismisses it (and clicks the target if asked). Each usage id is shown once per install.
 */
package co.mobiwise.materialintro.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.shape.ShapeType;

public class MaterialIntroView extends FrameLayout {

    private static final String PREFERENCES = "material_intro_preferences";
    private static final int FADE_MILLIS = 400;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private final LinearLayout infoLayout;
    private final ImageView iconView;
    private final TextView infoTextView;
    private final float padding;

    private View target;
    private String usageId;
    private boolean dotAnimation;
    private boolean fadeAnimation;
    private boolean performClick;
    private long delayMillis;
    private float centerX;
    private float centerY;
    private float dotRadius;
    private ValueAnimator dotAnimator;

    public MaterialIntroView(Context context) {
        super(context);
        setWillNotDraw(false);
        padding = 10 * getResources().getDisplayMetrics().density;
        maskPaint.setColor(0x70000000);
        maskPath.setFillType(Path.FillType.INVERSE_WINDING);
        dotPaint.setColor(Color.WHITE);

        infoLayout = new LinearLayout(context);
        infoLayout.setGravity(Gravity.CENTER_VERTICAL);
        infoLayout.setPadding((int) padding * 2, (int) padding, (int) padding * 2, (int) padding);
        iconView = new ImageView(context);
        iconView.setImageResource(android.R.drawable.ic_dialog_info);
        infoLayout.addView(iconView);
        infoTextView = new TextView(context);
        infoTextView.setTextColor(Color.WHITE);
        infoTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        infoTextView.setPadding((int) padding, 0, 0, 0);
        infoLayout.addView(infoTextView);
        addView(infoLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setOnClickListener(v -> dismiss());
    }

    private void show(Activity activity) {
        if (activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(usageId, false)) {
            return;
        }
        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.postDelayed(() -> {
            if (activity.isFinishing()) {
                return;
            }
            decorView.addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (fadeAnimation) {
                setAlpha(0);
                animate().alpha(1).setDuration(FADE_MILLIS);
            }
        }, delayMillis);
    }

    private void dismiss() {
        getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(usageId, true).apply();
        if (performClick) {
            target.performClick();
        }
        if (fadeAnimation) {
            animate().alpha(0).setDuration(FADE_MILLIS).withEndAction(this::removeFromParent);
        } else {
            removeFromParent();
        }
    }

    private void removeFromParent() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (dotAnimation) {
            dotAnimator = ValueAnimator.ofFloat(padding / 2, padding);
            dotAnimator.setDuration(1000);
            dotAnimator.setRepeatCount(ValueAnimator.INFINITE);
            dotAnimator.setRepeatMode(ValueAnimator.REVERSE);
            dotAnimator.addUpdateListener(animation -> {
                dotRadius = (float) animation.getAnimatedValue();
                invalidate();
            });
            dotAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (dotAnimator != null) {
            dotAnimator.cancel();
            dotAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Places the focus on the target and the info text below it, or above it when the target is
     * in the lower half.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int[] targetLocation = new int[2];
        int[] location = new int[2];
        target.getLocationInWindow(targetLocation);
        getLocationInWindow(location);
        centerX = targetLocation[0] - location[0] + target.getWidth() / 2f;
        centerY = targetLocation[1] - location[1] + target.getHeight() / 2f;
        float radius = Math.min(target.getWidth(), target.getHeight()) / 2f + padding;
        maskPath.reset();
        maskPath.addCircle(centerX, centerY, radius, Path.Direction.CW);
        if (centerY < getHeight() / 2f) {
            infoLayout.setY(centerY + radius);
        } else {
            infoLayout.setY(centerY - radius - infoLayout.getHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.drawPath(maskPath, maskPaint);
        if (dotAnimation) {
            canvas.drawCircle(centerX, centerY, dotRadius, dotPaint);
        }
        super.dispatchDraw(canvas);
    }

    public static class Builder {
        private final Activity activity;
        private final MaterialIntroView view;

        public Builder(Activity activity) {
            this.activity = activity;
            this.view = new MaterialIntroView(activity);
        }

        public Builder enableDotAnimation(boolean enable) {
            view.dotAnimation = enable;
            return this;
        }

        public Builder enableIcon(boolean enable) {
            view.iconView.setVisibility(enable ? View.VISIBLE : View.GONE);
            return this;
        }

        /** CENTER: the focus sits at the target's centre, the only place there is here. */
        public Builder setFocusGravity(FocusGravity focusGravity) {
            // The argument is ignored in this stub, while MaterialIntroView also takes LEFT and
            // RIGHT gravities.
            return this;
        }

        /** MINIMUM: the focus fits the target's smaller side, the only size there is here. */
        public Builder setFocusType(Focus focus) {
            // The argument is ignored in this stub, while MaterialIntroView also offers NORMAL and
            // ALL focus sizes.
            return this;
        }

        public Builder setDelayMillis(int delayMillis) {
            view.delayMillis = delayMillis;
            return this;
        }

        public Builder enableFadeAnimation(boolean enable) {
            view.fadeAnimation = enable;
            return this;
        }

        public Builder performClick(boolean performClick) {
            view.performClick = performClick;
            return this;
        }

        public Builder setInfoText(String text) {
            view.infoTextView.setText(text);
            return this;
        }

        /** CIRCLE, the only shape there is here. */
        public Builder setShape(ShapeType shape) {
            // The argument is ignored in this stub, while MaterialIntroView can also draw a
            // RECTANGLE focus.
            return this;
        }

        public Builder setTarget(View target) {
            view.target = target;
            return this;
        }

        public Builder setUsageId(String usageId) {
            view.usageId = usageId;
            return this;
        }

        public MaterialIntroView show() {
            view.show(activity);
            return view;
        }
    }
}
