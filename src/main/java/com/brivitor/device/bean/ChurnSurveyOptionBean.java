/*
 * Holds churn-survey options as a tree: ResultInfoBean carries the top-level list, and each
 * OptionBean may hold child OptionBeans in childrenOptions, nesting to any depth. The outer class
 * extends BaseRequestBean with ResultInfoBean as its type argument, unlike the guidance beans that
 * pass themselves. Code that walks the options recurses on getChildrenOptions and uses hasChildren
 * to stop at leaves.
 */
package com.brivitor.device.bean;

import com.android.baselibrary.bean.BaseRequestBean;

import java.util.List;

/**
 * desc:   流失调查选项Bean（支持多级联动）
 */
public class ChurnSurveyOptionBean extends BaseRequestBean<ChurnSurveyOptionBean.ResultInfoBean> {

    public static class ResultInfoBean {

        private List<OptionBean> options;

        public List<OptionBean> getOptions() {
            return options;
        }

        public void setOptions(List<OptionBean> options) {
            this.options = options;
        }
    }

    /**
     * 选项Bean，支持多级联动
     */
    public static class OptionBean {
        private int optionId;
        private String optionText;
        private String description;
        /**
         * needInput and inputRequired are strings, so these flags are checked with equals against
         * the expected text.
         */
        private String needInput;
        private String inputRequired;
        private List<OptionBean> childrenOptions;

        /**
         * 是否拥有子选项（联动选项）
         */
        public boolean hasChildren() {
            // Treats both a null and an empty list as a leaf; for options [A with children [A1,
            // A2], B], hasChildren is true for A and false for A1, A2 and B.
            return childrenOptions != null && !childrenOptions.isEmpty();
        }

        public int getOptionId() {
            return optionId;
        }

        public String getInputRequired() {
            return inputRequired;
        }

        public String getDescription() {
            return description;
        }

        public String getNeedInput() {
            return needInput;
        }

        public String getOptionText() {
            return optionText;
        }

        public List<OptionBean> getChildrenOptions() {
            return childrenOptions;
        }

        public void setNeedInput(String needInput) {
            this.needInput = needInput;
        }

        public void setOptionId(int optionId) {
            this.optionId = optionId;
        }

        public void setOptionText(String optionText) {
            this.optionText = optionText;
        }

        public void setInputRequired(String inputRequired) {
            this.inputRequired = inputRequired;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setChildrenOptions(List<OptionBean> childrenOptions) {
            this.childrenOptions = childrenOptions;
        }

    }
}
