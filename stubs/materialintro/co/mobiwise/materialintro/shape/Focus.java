/*
 * Stand-in for MaterialIntroView's Focus: how large the focus is (MINIMUM: it fits the target's
 * smaller side).
 */
package co.mobiwise.materialintro.shape;

public enum Focus {
    MINIMUM
}
