/*
 * Maps each LoaderStyle to a new drawable; a style with no case returns null, and a null style
 * throws NullPointerException at the switch.
 */
package app.core;

public abstract class LoaderFactory
{
	public static ShapeDrawableBase createLoader(LoaderStyle modelType) 
	{
		ShapeGroup shapeDrawable = null;
		switch (modelType) {
			case WAVE:
				shapeDrawable = new WaveShape();
				break;
			case THREE_BOUNCE:
				shapeDrawable = new ThreeBounceShape();
				break;
			case CIRCLE:
				shapeDrawable = new CircleShape();
				break;
			case FADING_CIRCLE:
				shapeDrawable = new FadingCircleShape();
				break;
		}
		return shapeDrawable;
	}
}
