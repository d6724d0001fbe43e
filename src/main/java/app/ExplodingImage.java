package app;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Splits the image into hPieces by vPieces blocks that fly outward from the centre block over the
 * given duration.
 */
public class ExplodingImage { 
		 
		/** Default level for explosion */ 
		public static final int DEFAULT_LEVEL = 7; 
		 
		/** Explosion level */ 
		public int level = DEFAULT_LEVEL; 
		 
		/** Vertical pieces */ 
		public int vPieces = 4; 
		 
		/** Horizontal pieces */ 
		public int hPieces = 8; 
		 
		/** Image to explode */ 
		private Image image = null; 
		 
		/** Width of the image to explode */ 
		private int imageWidth = 0; 
		 
		/** Height of the image to explode */ 
		private int imageHeight = 0; 
		 
		/** Duration of the exploding animation in millis  */ 
		private long duration = 0; 
		 
		/** Time when the exploding started */ 
		private long startTime = 0; 
		 
		/** Tells if the image is exploding */ 
		public boolean exploding = false; 
		 
		/** Tells if the animation ended */ 
		public boolean ended = false; 
		 
		/** Constructs a new instance */ 
		public ExplodingImage(Image image, int level, int hPieces, int vPieces) { 
			this.level = level; 
			this.hPieces = hPieces; 
			this.vPieces = vPieces; 
			this.image = image; 
			imageWidth = image.getWidth(); 
			imageHeight = image.getHeight(); 
		} 
		 
		/** Makes the image explode */ 
		public void explode(long duration) { 
			this.duration = duration; 
			startTime = System.currentTimeMillis(); 
			ended = false; 
			exploding = true; 
		} 
		 
			 
		/**
		 * Before explode() it draws the whole image; after the animation ends it draws nothing.
		 */
		public void paint(Graphics g, int x, int y, int anchor) { 
			// End ? 
			if(ended) return; 
			 
			// Not exploding --> display intact image 
			if(!exploding) { 
				g.drawImage(image, x, y, anchor); 
				return; 
			} 
		 
			// To restore the clip 
			int clipX = g.getClipX(); 
			int clipY = g.getClipY(); 
			int clipWidth = g.getClipWidth(); 
			int clipHeight = g.getClipHeight(); 
		 
			// Translate to the upper-left of the image to display explosions 
			int tx = x; 
			// Blocks are positioned from the image's top-left, so the anchor is converted to a
			// top-left offset first.
			if((anchor & Graphics.RIGHT) > 0) 
				tx -= imageWidth; 
			else 
			if((anchor & Graphics.HCENTER) > 0) 
				tx -= (imageWidth >> 1); 
			int ty = y; 
			if((anchor & Graphics.BOTTOM) > 0) 
				ty -= imageHeight; 
			else 
			if((anchor & Graphics.VCENTER) > 0) 
				ty -= (imageHeight >> 1); 
			g.translate(tx, ty); 
		 
			// Compute the current step 
			long elapsedTime = System.currentTimeMillis() - startTime; 
			// Clamping here makes the final call draw the fully spread pieces and mark the
			// animation ended.
			if(elapsedTime > duration) { 
				elapsedTime = duration; 
				ended = true; 
				exploding = false; 
			} 
			// Step is the percentage of the animation elapsed, 0 to 100; duration must be greater
			// than zero.
			int step = (int)(100 * elapsedTime / duration); 
		 
			// Integer division drops leftover pixels: width 50 with 8 pieces gives 6 px blocks,
			// and the right 2 px never draw.
			int pieceWidth = imageWidth / hPieces; 
			int pieceHeight = imageHeight / vPieces; 
		 
			// Position of the central piece; the pieces fly away from it 
			int centerX = (imageWidth - pieceWidth) / 2; 
			int centerY = (imageHeight - pieceHeight) / 2;  
			 
			// Draws each block 
			// Use setClip() and drawImage() to not bleed outside the block. 
			// The block corner = the image corner (should be !) => must translate 
			// the image out to display right inside the clip. 
			for(int blockX = 0; blockX < hPieces; blockX++) { 
				for(int blockY = 0; blockY < vPieces; blockY++) { 
					// x0 is the block's final position, its origin plus its offset from the centre
					// times level. With imageWidth 80, 8 pieces, level 7: centerX is 35, so block
					// 0 ends at -245 and sits at -122 when step is 50.
					int x0 = blockX * pieceWidth + (blockX * pieceWidth - centerX) * level; 
					int y0 = blockY * pieceHeight + (blockY * pieceHeight - centerY) * level; 
					int x1 = blockX * pieceWidth + (x0 - blockX * pieceWidth) * step / 100; 
					int y1 = blockY * pieceHeight + (y0 - blockY * pieceHeight) * step / 100;  
					// setClip replaces rather than intersects the caller's clip, so each block is
					// clipped to its own rectangle.
					g.setClip(x1, y1, pieceWidth, pieceHeight); 
					g.drawImage(image, x1 - blockX * pieceWidth, y1 - blockY * pieceHeight, Graphics.TOP | Graphics.LEFT); 
				} 
			} 
		 
			// Restore g 
			g.translate(-tx, -ty); 
			g.setClip(clipX, clipY, clipWidth, clipHeight); 
		} 
	}
