/*
 * Three-valued answer NO, YES or NA, with ordinals 0, 1 and 2.
 */
package btime.com.br.app.enums;

public enum YesNoEnum {
    NO, YES, NA
}
