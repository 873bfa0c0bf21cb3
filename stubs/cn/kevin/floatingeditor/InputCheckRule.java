// Stand-in for cn.kevin.floatingeditor.InputCheckRule (floatingeditor), which no registry serves.
// Either a length rule (at most maxLength, at least minLength characters), or a starting text for the box
// with whether only digits may be typed.
package cn.kevin.floatingeditor;

public class InputCheckRule {
    int maxLength;
    int minLength;
    String content;
    boolean isNumber;

    public InputCheckRule(int maxLength, int minLength) {
        this.maxLength = maxLength;
        this.minLength = minLength;
    }

    public InputCheckRule(String content, boolean isNumber) {
        this.content = content;
        this.isNumber = isNumber;
    }
}
