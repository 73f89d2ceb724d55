package com.minonor.timerbutton;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int animationBackground = 2130968623;
        public static final int animationCompleteText = 2130968624;
        public static final int buttonBackground = 2130968673;
        public static final int dynamicString = 2130968952;
        public static final int defaultText = 2130968862;
        public static final int textColor = 2130969554;
        public static final int textSize = 2130969560;
    }

    public static final class color {
        private color() {
        }

        public static final int colorAccent = 2131099707;
        public static final int colorPrimary = 2131099708;
        public static final int colorPrimaryDark = 2131099709;
        public static final int colorPrimaryTrans = 2131099710;
        public static final int white = 2131099856;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int selector_button = 2131231341;
    }

    public static final class id {
        private id() {
        }

        public static final int over_view = 2131362306;
        public static final int text_button = 2131362498;
        public static final int timer_base_button = 2131362517;
    }

    public static final class layout {
        private layout() {
        }

        public static final int layout_timer_button = 2131558508;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131755036;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] TimerButton = {
                R.attr.animationBackground, R.attr.animationCompleteText,
                R.attr.buttonBackground, R.attr.defaultText, R.attr.dynamicString,
                R.attr.textColor, R.attr.textSize
        };

        public static final int TimerButton_animationBackground = 0;
        public static final int TimerButton_animationCompleteText = 1;
        public static final int TimerButton_buttonBackground = 2;
        public static final int TimerButton_defaultText = 3;
        public static final int TimerButton_dynamicString = 4;
        public static final int TimerButton_textColor = 5;
        public static final int TimerButton_textSize = 6;
    }
}
