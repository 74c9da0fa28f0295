/*
 * Three-state flag with INACTIVE, ATIVE and NA values, whose ordinals are 0, 1 and 2 in that
 * order.
 */
package btime.com.br.app.enums;

public enum  AtiveInativeEnum {
    INACTIVE,ATIVE,NA
}
