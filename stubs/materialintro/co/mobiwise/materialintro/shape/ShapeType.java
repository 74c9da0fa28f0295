/*
 * Stand-in for MaterialIntroView's ShapeType: the shape of the focus.
 */
package co.mobiwise.materialintro.shape;

public enum ShapeType {
    CIRCLE
}
