package pritavo.wallpaper.lovecut;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Shows one picture chosen by scroll position, with coloured particles drawn over it while the
 * rainbow setting is on.
 */
final class RainbowEngine extends AnimationEngine implements
		SharedPreferences.OnSharedPreferenceChangeListener {
	Bitmap picture = null;
	int pictureIndexShown = 0;
	int offsetX;
	int offsetY;
	int width = 0;
	int height = 0;
	int surfaceWidth = 0;
	int segmentWidth = 0;
	int particleCount = 10;
	boolean rainbowEnabled = false;
	Set<Particle> particles = null;
	int particleTotal = 0;
	private final Paint paint = new Paint();
	private SharedPreferences prefs;

	public RainbowEngine(beautywall wallpaper) {
		super(wallpaper);
		// Same preference file SettingsActivity writes to.
		prefs = wallpaper.getSharedPreferences("WallPaperSettings", Context.MODE_PRIVATE);
		prefs.registerOnSharedPreferenceChangeListener(this);
		// Applies the stored settings, one key at a time, as a change to each would.
		onSharedPreferenceChanged(prefs, "rainbow");
		onSharedPreferenceChanged(prefs, "rainbowNumber");
		particles = new HashSet<Particle>();
	}

	private void spawnParticle(int x, int y) {
		// Radius is 40..60 px; hue is wrapped into 0..1 and scaled to degrees, e.g. 0.05 - 0.3 =
		// -0.25 wraps to 0.75, which is 270 degrees.
		float radius = (float) (40.0D + Math.random() * 20.0D);
		float hue = 0.05F + (float) y / height - (float) Math.random();
		if (hue < 0.0F)
			hue++;
		hue = hue > 1.0F ? hue - 1.0F : hue;
		hue *= 360.0F;
		float[] hsv = { hue, 1.0F, 1.0F };
		int color = Color.HSVToColor(hsv);
		// Lifetime is 40..59; since updateState adds 2 per frame, a particle lasts about 20..30
		// frames.
		int lifetime = 40 + (int) (Math.random() * 20.0D);
		// drawFrame, updateState and this method all hold the set's lock while touching it.
		synchronized (particles) {
			particles.add(new Particle(x, y, radius, color, lifetime));
		}
	}

	protected final void drawFrame() {
		SurfaceHolder surfaceHolder = getSurfaceHolder();
		int pictureId = R.drawable.pic_1;
		Canvas canvas = surfaceHolder.lockCanvas();
		try {
			if (canvas != null) {
				canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
						Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
				// which screen segment the wallpaper is scrolled to
				int currentIndex = Math.abs((int) ((float) offsetX / segmentWidth - 0.5));
				// E.g. width 480 gives segments of 120 px; offset -250 gives -2.08 - 0.5 = -2.58,
				// truncated to -2, abs 2, so pic_2. Before onSurfaceChanged segmentWidth is 0, and
				// the float division gives NaN or infinity rather than throwing.
				switch (currentIndex) {
				case 0:
					pictureId = R.drawable.pic_0;
					break;
				case 1:
					pictureId = R.drawable.pic_1;    
					break;
				case 2:
					pictureId = R.drawable.pic_2;
					break;
				case 3:
					pictureId = R.drawable.pic_3;
					break;
				case 4:
					pictureId = R.drawable.pic_4;
					break;
				// An index above 4 shows the rate picture; a negative index keeps the pic_1 set
				// above.
				default:
					if (currentIndex >= 0) {
						pictureId = 0;
					}
					if (currentIndex > 4) {
						pictureId = R.drawable.rate;
					}
					break;
				}
				// Decode only on the first frame or when the segment changes; otherwise the cached
				// bitmap is redrawn, stretched to the surface.
				if (picture == null) {
					pictureIndexShown = currentIndex;
					picture = BitmapFactory.decodeResource(wallpaper
							.getResources(), pictureId);
					canvas.drawBitmap(picture, new Rect(0, 0,
							picture.getWidth(), picture.getHeight()), new Rect(
							0, 0, width, height), null);
				} else {
					if (pictureIndexShown == currentIndex) {
						canvas.drawBitmap(picture, new Rect(0, 0, picture
								.getWidth(), picture.getHeight()), new Rect(0,
								0, width, height), null);
					} else {
						Log.d("Wallpaper: currentIndex: ", String
								.valueOf(currentIndex));
						Log.d("Wallpaper: pictureId: ", String
								.valueOf(pictureId));
						// Free the old bitmap's pixels before decoding the next, so only one
						// picture is held at a time.
						picture.recycle();
						picture = BitmapFactory
								.decodeResource(wallpaper.getResources(),
										pictureId);
						canvas.drawBitmap(picture, new Rect(0, 0, picture
								.getWidth(), picture.getHeight()), new Rect(0,
								0, width, height), null);
						pictureIndexShown = currentIndex;
					}
				}
				synchronized (particles) {
					Iterator<Particle> iterator = particles.iterator();
					while (iterator.hasNext()) {
						Particle particle = iterator.next();
						// Each particle is a filled circle plus a 3 px outline in a lighter tint:
						// channel c becomes 63 + 3c/4, e.g. 0 gives 63 and 255 gives 254.
						paint.setAntiAlias(true);
						paint
								.setColor(Color.argb(particle.alpha, Color
										.red(particle.color), Color
										.green(particle.color), Color
										.blue(particle.color)));
						paint.setStyle(Paint.Style.FILL_AND_STROKE);
						canvas.drawCircle(particle.x, particle.y,
								particle.radius, paint);
						paint.setColor(Color.argb(particle.alpha,
								63 + 3 * Color.red(particle.color) / 4,
								63 + 3 * Color.green(particle.color) / 4,
								63 + 3 * Color.blue(particle.color) / 4));
						paint.setStyle(Paint.Style.STROKE);
						paint.setStrokeWidth(3.0F);
						canvas.drawCircle(particle.x, particle.y,
								particle.radius, paint);
					}
				}
			}
		} catch (Exception e) {
			// A drawing error is logged and the frame skipped; finally still posts the canvas so
			// the surface is not left locked.
			e.printStackTrace();
		} finally {
			if (canvas != null)
				surfaceHolder.unlockCanvasAndPost(canvas);
		}
	}

	/**
	 * Ages every particle by 2 per frame, removes it once age passes lifetime, then tops the set
	 * up to particleCount while the rainbow setting is on.
	 */
	protected final void updateState() {
		synchronized (particles) {
			Iterator<Particle> iterator = particles.iterator();
			while (iterator.hasNext()) {
				Particle particle = iterator.next();
				particle.age += 2;
				float percentAge = (float) particle.age / particle.lifetime;
				particle.radius = (particle.startRadius + particle.radiusDelta
						* percentAge);
				particle.x = (particle.startX + particle.dx * percentAge);
				particle.y = (particle.startY + particle.dy * percentAge);
				// Alpha rises over the first quarter, then fades: at 0.25 it is 128, at 0.5 about
				// 85, at 1.0 it is 0.
				if (percentAge <= 0.25F) {
					particle.alpha = (int) (percentAge * 512.0F);
				} else {
					particle.alpha = (int) ((percentAge - 1.0F) * -128.0F / 0.75F);
				}
				if (particle.age > particle.lifetime) {
					iterator.remove();
				}
			}
			// Counted after removals, so the loop below only fills the gap.
			particleTotal = particles.size();
		}
		if (rainbowEnabled) {
			while (particleTotal < particleCount) {
				// width and height are 0 until onSurfaceChanged, so spawns before that land at
				// 0,0.
				spawnParticle((int) (Math.random() * width), (int) (Math.random() * height));
				particleTotal++;
			}
		}
	}

	public final Bundle onCommand(String action, int x, int y, int z,
			Bundle extras, boolean resultRequested) {
		// A touch spawns a particle at the tap, shifted by the scroll offset; this can push the
		// set above particleCount, and top-ups then wait until it shrinks.
		if (rainbowEnabled)
			spawnParticle(x - offsetX, y - offsetY);
		return super.onCommand(action, x, y, z, extras, resultRequested);
	}

	public final void onDestroy() {
		super.onDestroy();
		setTouchEventsEnabled(true);
		// Stop following the settings and free the last picture's pixels.
		prefs.unregisterOnSharedPreferenceChangeListener(this);
		if (picture != null)
			picture.recycle();
	}

	public final void onOffsetsChanged(float xOffset, float yOffset,
			float xOffsetStep, float yOffsetStep, int xPixelOffset,
			int yPixelOffset) {
		// Stored before super, because the base class draws a frame at once and drawFrame reads
		// offsetX.
		offsetX = xPixelOffset;
		offsetY = yPixelOffset;
		super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep,
				xPixelOffset, yPixelOffset);
	}

	public final void onSharedPreferenceChanged(
			SharedPreferences sharedPreferences, String key) {
		// Only the values 10, 20 and 30 change particleCount. If the key was removed, each call
		// returns its own default, all three match, and the count ends at 30.
		if ("rainbowNumber".equals(key)) {
			if ("10".equals(sharedPreferences.getString("rainbowNumber", "10")))
				particleCount = 10;
			if ("20".equals(sharedPreferences.getString("rainbowNumber", "20")))
				particleCount = 20;
			if ("30".equals(sharedPreferences.getString("rainbowNumber", "30")))
				particleCount = 30;
		}
		if ("rainbow".equals(key)) {
			rainbowEnabled = sharedPreferences.getBoolean("rainbow", false);
		}
	}

	public final void onSurfaceChanged(SurfaceHolder holder,
			int format, int newWidth, int newHeight) {
		// segmentWidth is a quarter of the width, used by drawFrame to turn the scroll offset into
		// a picture index.
		surfaceWidth = newWidth;
		width = newWidth;
		height = newHeight;
		segmentWidth = surfaceWidth / 4;
		super.onSurfaceChanged(holder, format, newWidth,
				newHeight);
	}
}
