package com.obraro.utils;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Turns a card (a RelativeLayout holding a front and a back face) about an axis; half way through
 * the turn the face that ends up towards the viewer is made visible and the other one hidden.
 */
public class FlipAnimation {

    /** Axis values for setFlipAxis and flip: 1 turns about the X axis, 2 about the Y axis. */
    private static final int AXIS_X = 1;
    private static final int AXIS_Y = 2;

    private final RelativeLayout root;
    private final View front, back;
    private final int axis;
    private final float scale;

    private FlipAnimation(Builder builder) {
        root = builder.root;
        // The faces are looked up once here, so setViews must run before build, or no face is
        // found and flip fails.
        front = root.findViewById(builder.frontId);
        back = root.findViewById(builder.backId);
        axis = builder.axis;
        scale = builder.scale;
    }

    /**
     * With touch enabled a tap on the card turns it over to the other face.
     */
    public void setTouchEnabled(boolean enabled) {
        root.setOnClickListener(!enabled ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the back is showing, the card turns to 0 (the front); otherwise it turns to
                // -180, which shows the back.
                flip(axis, back.getVisibility() == View.VISIBLE ? 0 : -180, 600);
            }
        });
    }

    /**
     * Rotates the card from its current angle to toDegree (a multiple of 180) in duration ms; the
     * card shrinks towards the builder's scale at the middle of the turn.
     */
    public void flip(final int flipAxis, int toDegree, int duration) {
        // The turn starts from the current angle, so a second flip continues from wherever the
        // card stands.
        final float from = flipAxis == AXIS_X ? root.getRotationX() : root.getRotationY();
        // Odd half-turns show the back: -180 gives -1, which is odd, while 0 and 360 give even
        // counts, the front.
        final boolean showBack = (toDegree / 180) % 2 != 0;
        ValueAnimator anim = ValueAnimator.ofFloat(from, toDegree);
        anim.setDuration(duration);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float degree = (Float) animation.getAnimatedValue();
                float fraction = animation.getAnimatedFraction();
                // Any axis other than AXIS_X turns about Y, matching how from is read.
                if (flipAxis == AXIS_X) {
                    root.setRotationX(degree);
                } else {
                    root.setRotationY(degree);
                }
                // sin is 0 at both ends and 1 half way, so scale 0.8 gives 1, 0.8 and 1 at
                // fractions 0, 0.5 and 1.
                float s = 1f - (1f - scale) * (float) Math.sin(Math.PI * fraction);
                root.setScaleX(s);
                root.setScaleY(s);
                // At half way the card is edge-on (for example at -90 in a 0 to -180 turn), so the
                // face swap is not seen.
                if (fraction >= 0.5f) {
                    front.setVisibility(showBack ? View.GONE : View.VISIBLE);
                    back.setVisibility(showBack ? View.VISIBLE : View.GONE);
                }
            }
        });
        anim.start();
    }

    public static class Builder {
        private final RelativeLayout root;
        private int frontId, backId;
        /**
         * The defaults are the Y axis and no shrinking (scale 1.0).
         */
        private int axis = AXIS_Y;
        private float scale = 1.0f;

        public Builder(RelativeLayout root) {
            this.root = root;
        }

        /** Ids of the front and back faces inside the card. */
        public Builder setViews(int frontId, int backId) {
            this.frontId = frontId;
            this.backId = backId;
            return this;
        }

        public Builder setFlipAxis(int axis) {
            this.axis = axis;
            return this;
        }

        /** Scale of the card at the middle of the turn (1.0 keeps its size). */
        public Builder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        public FlipAnimation build() {
            return new FlipAnimation(this);
        }
    }
}
