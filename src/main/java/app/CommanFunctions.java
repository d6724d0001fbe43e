/*
 * Static helpers for pixel-array image scaling and rotation, integer percentages, and a random
 * picker that tries not to repeat its last result.
 */
package app;

import java.util.Random;

import javax.microedition.lcdui.Image;

public class CommanFunctions {
	private static int lastValue = -1;

	public static Image scale(Image image, int newWidth, int newHeight) {
		Image ScaledImage = null;
		try {
			// Get Width and Height of the original Image
			int[] RGBSource;
			int width = image.getWidth();
			int height = image.getHeight();

			RGBSource = new int[width * height];
			image.getRGB(RGBSource, 0, width, 0, 0, width, height);
			// Store the Source Image in an Array

			int Array[] = new int[newWidth * newHeight];
			int x, y, y1, RGBposition;
			for (y = 0; y < newHeight; y += 1) {
				// Nearest-neighbour sampling: row y reads source row y*height/newHeight and column
				// x*width/newWidth, so halving a 100-pixel width makes x=10 read column 20.
				y1 = (width * ((y * height) / newHeight));
				RGBposition = y * newWidth;
				for (x = 0; x < newWidth; x++) {
					Array[x + RGBposition] = RGBSource[y1
							+ (x * width / newWidth)];
					
				}
			}
			// Create an Image from the Array
			ScaledImage = Image.createRGBImage(Array, newWidth, newHeight, true);
			// Return the Scaled Image
		} catch (Exception e) {
			// Any failure, including OutOfMemoryError, returns the original image unscaled.
			return image;
		} catch (Error e) {
			return image;
		}

		return ScaledImage;

	}

	public static int getPercentage(int value, int Percentage) {
		// Integer division truncates: getPercentage(7, 50) is 350/100 = 3.
		return ((value * Percentage) / 100);

	}

	public static Image rotateImage(Image src, float angle) {
		int width = src.getWidth();
		int height = src.getHeight();

		int[] rgb = new int[width * height];

		src.getRGB(rgb, 0, width, 0, 0, width, height);

		int[] rgb2 = new int[rgb.length];

		// convert to radians
		double rads = angle * Math.PI / 180;

		float sin = (float) Math.sin(rads);
		float cos = (float) Math.cos(rads);

		int ws = (int) (sin * 256);
		int wc = (int) (cos * 256);

		// calculate inverse matrix for transform
		int dy = -(height >> 1);

		for (int y = 0; y < height; y++) {
			int dx = -(width >> 1);
			for (int x = 0; x < width; x++) {
				// Sin and cos are fixed point times 256, and >> 8 removes that scale. Each
				// destination pixel is mapped back through the inverse rotation about the centre.
				int sourcex = ((dx * wc + dy * ws) >> 8);
				int sourcey = ((-dx * ws + dy * wc) >> 8);

				sourcex += (width >> 1);
				sourcey += (height >> 1);

				// boundries check
				if (sourcex < 0)
					sourcex = 0;
				if (sourcey < 0)
					sourcey = 0;
				if (sourcex > (width - 1))
					sourcex = width - 1;
				if (sourcey > (height - 1))
					sourcey = height - 1;

				// Off-image source points were clamped to the nearest edge, so corners repeat edge
				// pixels.
				rgb2[x + y * width] = rgb[sourcex + sourcey * width];
				dx++;
			}
			dy++;
		}

		return Image.createRGBImage(rgb2, width, height, true);
	}

	public static int randam(int min, int max) {
		int value = 0;

		Random r = new Random();

		// Requires max > min, otherwise the modulo divides by zero. The result lies in [min, max).
		value = min + Math.abs(r.nextInt()) % (max - min);

		// A repeat is shifted by one, but the max clamp can undo it: with min 0 and max 1 the
		// result is always 0. lastValue is shared across all ranges.
		if(lastValue==value){
			if(value==min)
				value=value+1;
			else
				value=value-1;
		}
		if (value == max)
			value = value - 1;
		lastValue=value;
		return value;
	}

}
