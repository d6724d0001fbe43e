/*
 * Fills a triangle with horizontal lines whose colour alternates by row parity, giving a striped
 * fill. fillTriangle sorts the vertices by y, then walks the upper and lower halves with rounded
 * integer edge stepping, passing each row to drawSpan.
 */
package app;

import javax.microedition.lcdui.Graphics;

public class Trangle {

	public static void fillTriangle(Graphics g, int x1, int y1, int x2, int y2,
			int x3, int y3, int col1, int col2) {

		int tempx, tempy;

		// The three compare-and-swaps leave y2 <= y1 <= y3; for y values 9, 5, 1 the first and
		// second swaps give 1, 5, 9.
		if (y1 > y3) {
			tempx = x1;
			tempy = y1;
			x1 = x3;
			y1 = y3;
			x3 = tempx;
			y3 = tempy;
		}
		if (y2 > y1) {
			tempx = x2;
			tempy = y2;
			x2 = x1;
			y2 = y1;
			x1 = tempx;
			y1 = tempy;
		}
		if (y1 > y3) {
			tempx = x1;
			tempy = y1;
			x1 = x3;
			y1 = y3;
			x3 = tempx;
			y3 = tempy;
		}

		// (x2, y2) is the top vertex, (x1, y1) the middle one
		int dx12 = x1 - x2;
		// Flat edges get a height of 1 and an x change of 0, so the divisions below never divide
		// by zero.
		int dy12 = y1 - y2 > 0 ? (y1 - y2) : (1);

		int dx13 = y3 - y2 > 0 ? (x3 - x2) : (0);
		int dy13 = y3 - y2 > 0 ? (y3 - y2) : (1);

		int dx23 = y3 - y1 > 0 ? (x3 - x1) : 0;
		int dy23 = y3 - y1 > 0 ? (y3 - y1) : (1);

		int w1 = y1 - y2;
		int w2 = y3 - y1;

		int xl, xr, k;
		// Doubling lets (2*dx*k + dy) / (2*dy) round to the nearest pixel; dx 3, dy 4, k 1 gives
		// 10 / 8 = 1 for 0.75.
		int dx12h = dx12 << 1;
		int dy12h = dy12 << 1;
		int dx13h = dx13 << 1;
		int dy13h = dy13 << 1;
		int dx23h = dx23 << 1;
		int dy23h = dy23 << 1;

		// Upper triangle half...
		if ((x2 < x1)) {

			for (k = 0; k < w1; k++) {
				xl = x2 + (dx13h * k + dy13) / dy13h;
				xr = x2 + (dx12h * k + dy12) / dy12h;
				drawSpan(g, xl, xr, y2 + k, col1, col2);
			}
			// Lower triangle half...
			for (k = 0; k < w2; k++) {
				// The long edge uses w1 + k so it continues past the middle row; rows run from y2
				// to y3 - 1.
				xl = x2 + (dx13h * (w1 + k) + dy13) / dy13h;
				xr = x1 + (dx23h * k + dy23) / dy23h;

				drawSpan(g, xl, xr, y1 + k, col1, col2);
			}
		}

		else

		{

			for (k = 0; k < w1; k++) {
				xl = x2 + (dx12h * k + dy12) / dy12h;
				xr = x2 + (dx13h * k + dy13) / dy13h;
				drawSpan(g, xl, xr, y2 + k, col1, col2);
			}
			// Lower triangle half...
			for (k = 0; k < w2; k++) {
				xl = x1 + (dx23h * k + dy23) / dy23h;
				xr = x2 + (dx13h * (w1 + k) + dy13) / dy13h;

				drawSpan(g, xl, xr, y1 + k, col1, col2);
			}
		}
	}

	private static void drawSpan(Graphics g, int x1, int x2, int y, int col1,
			int col2) {
		// Odd rows use col1, even rows col2.
		if ((y & 1) == 1)
			g.setColor(col1);

		else
			g.setColor(col2);

		g.drawLine(x1, y, x2, y);

	}
}
