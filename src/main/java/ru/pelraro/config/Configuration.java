package ru.pelraro.config;

import java.util.List;

/** The application's remote configuration. */
public interface Configuration {

    List<OmicronPromo> getOmicronPromos();

    /** A DivKit promo plate: its layout JSON, close button and how often it may show. */
    final class OmicronPromo {
        private final String id;
        private final String json;
        private final CloseButtonDefinition closeButtonDefinition;
        private final ShowParams showParams;

        public OmicronPromo(String id, String json, CloseButtonDefinition closeButtonDefinition, ShowParams showParams) {
            this.id = id;
            this.json = json;
            this.closeButtonDefinition = closeButtonDefinition;
            this.showParams = showParams;
        }

        public String getId() {
            return id;
        }

        public String getJson() {
            return json;
        }

        public CloseButtonDefinition getCloseButtonDefinition() {
            return closeButtonDefinition;
        }

        public ShowParams getShowParams() {
            return showParams;
        }
    }

    final class CloseButtonDefinition {
        private final boolean closeButtonDisplayed;
        private final String lightColor;
        private final String darkColor;

        public CloseButtonDefinition(boolean closeButtonDisplayed, String lightColor, String darkColor) {
            this.closeButtonDisplayed = closeButtonDisplayed;
            this.lightColor = lightColor;
            this.darkColor = darkColor;
        }

        public boolean isCloseButtonDisplayed() {
            return closeButtonDisplayed;
        }

        public String getLightColor() {
            return lightColor;
        }

        public String getDarkColor() {
            return darkColor;
        }
    }

    /** period: days between shows; priority: the higher shows first. */
    final class ShowParams {
        private final int period;
        private final int priority;

        public ShowParams(int period, int priority) {
            this.period = period;
            this.priority = priority;
        }

        public int getPeriod() {
            return period;
        }

        public int getPriority() {
            return priority;
        }
    }
}
