// Stand-in for VerticalTabLayout (q.rorbin): the title, icon and badge descriptions a TabAdapter gives for each tab.
package q.rorbin.verticaltablayout.widget;

public interface ITabView {

    class TabTitle {
        private final String content;
        private final int colorSelected;
        private final int colorNormal;
        private final int titleTextSize;

        private TabTitle(Builder builder) {
            content = builder.content;
            colorSelected = builder.colorSelected;
            colorNormal = builder.colorNormal;
            titleTextSize = builder.titleTextSize;
        }

        public String getContent() {
            return content;
        }

        public int getColorSelected() {
            return colorSelected;
        }

        public int getColorNormal() {
            return colorNormal;
        }

        public int getTitleTextSize() {
            return titleTextSize;
        }

        public static class Builder {
            private String content = "";
            private int colorSelected = 0xFFFF4081;
            private int colorNormal = 0xFF757575;
            private int titleTextSize = 16;

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            public Builder setTextColor(int colorSelected, int colorNormal) {
                this.colorSelected = colorSelected;
                this.colorNormal = colorNormal;
                return this;
            }

            public Builder setTextSize(int sizeSp) {
                this.titleTextSize = sizeSp;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }

    /**
     * TabIcon and TabBadge are empty in this stub, so icon and badge settings cannot be described,
     * unlike the real library, which builds them through their own builders.
     */
    class TabIcon {
    }

    class TabBadge {
    }
}
