package gui;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.ImageObserver;
import java.awt.image.IndexColorModel;
import java.awt.image.PixelGrabber;

import objects.Line;
import objects.MyShape;
import objects.Point;

/*
 * This class loads an image from a file
 * and provides access to the RGB data of the image.
 */
final class MyGifPixelGrabber implements ImageObserver {
	private Image		m_image = null;
	private Object		m_pixels = null;
	private int		m_iNumOfColors = 0;
	private int		m_iWidth;
	private int		m_iHeight;
	private ColorModel	m_colorModel = null;



	// Returns true if the color model is IndexColorModel.
	public boolean isIndexed() {
		if (m_colorModel == null) { return false; }

		return (m_colorModel instanceof IndexColorModel);
	}


	/**
	 * getImage only starts loading. The caller must wait for the load before grabPixels.
	 */
	MyGifPixelGrabber(String imgName) {


		Toolkit tk = Toolkit.getDefaultToolkit();
		m_image = null;

		try {


			m_image = tk.getImage(imgName);
		} 
		catch (Exception e) {
			e.printStackTrace(); 
		} 
		

	}



    // Adds a single-point line for every dark pixel of the image.
    public void filter(MyShape ms) {
        int[] pixelData;
        // Masking keeps colour indices positive: the byte -1 becomes index 255. Without it,
        // indices above 127 would be negative.
        if (m_pixels instanceof byte[]) {
            // indexed images deliver one byte per pixel
            byte[] bytes = (byte[]) m_pixels;
            pixelData = new int[bytes.length];
            for (int k = 0; k < bytes.length; k++) {
                pixelData[k] = bytes[k] & 0xff;
            }
        } else {
            pixelData = (int[]) m_pixels;
        }

        // Pixels are row-major: with width 10, pixel x=3, y=2 sits at 2*10+3 = 23.
        for (int j = 0; j < m_iWidth; j++) {
            for (int i = 0; i < m_iHeight; i++) {           
                
               // A pixel counts as dark if any channel is below 128, so pure red (255,0,0) is
               // included.
               if (this.getRed(pixelData[i * m_iWidth + j]) <128 ||
                       this.getBlue(pixelData[i * m_iWidth + j]) <128 ||
                       this.getGreen(pixelData[i * m_iWidth + j]) <128){

                // Each dark pixel becomes a zero-length line at that point.
                ms.add(new Line(new Point(j, i), new Point(j, i)));

                }
            }
        }

    }
	
        // This returns the number of colors.
	// Returns 0 when the color model of the image is not IndexColorModel.
	public int getNumOfColors() {
		return m_iNumOfColors;
	}


	public void destroy() {
		m_image = null;
		m_pixels = null;
	}


        // This reads the RGB data of the loaded image.
	public void grabPixels() {

			// Get width and height.
			m_iWidth = m_image.getWidth(this);
			// getWidth and getHeight return -1 while the size is still unknown, which is why the
			// image must be fully loaded first.
			m_iHeight = m_image.getHeight(this);

			// Create PixelGrabber.
			PixelGrabber pixelGrabber = new PixelGrabber(m_image, 0, 0, m_iWidth, m_iHeight, false);

			// Get pixels.
			try { pixelGrabber.grabPixels(); }
			catch (Exception e) { System.out.println("PixelGrabber exception"); }
			// Reread from the grabber once the grab has run.
			m_iWidth = pixelGrabber.getWidth();
			m_iHeight = pixelGrabber.getHeight();

			m_pixels = pixelGrabber.getPixels();

			m_colorModel = pixelGrabber.getColorModel();

			if (m_colorModel instanceof IndexColorModel) {
				m_iNumOfColors = ((IndexColorModel)m_colorModel).getMapSize();
			}


	}


	// Returns the RGB data of the image.
	public Object getPixels() {
		return m_pixels;
	}


	public int getWidth() { return m_iWidth; }
	public int getHeight() { return m_iHeight; }
	
	// Returns the ColorModel of the image.
	public ColorModel getColorModel() {
		return m_colorModel;
	}


	// Returns the red value of the pixel.
	// It works even when the color model of the image isn't IndexColorModel.
	public int getRed(int pixel) {
		if (m_colorModel instanceof IndexColorModel) {
			return ((IndexColorModel)m_colorModel).getRed(pixel);
		}
		else {
			return ((DirectColorModel)m_colorModel).getRed(pixel);
		}
	}


	// Returns the green value of the pixel.
	// It works even when the color model of the image isn't IndexColorModel.
	public int getGreen(int pixel) {
		if (m_colorModel instanceof IndexColorModel) {
			return ((IndexColorModel)m_colorModel).getGreen(pixel);
		}
		else {
			return ((DirectColorModel)m_colorModel).getGreen(pixel);
		}
	}


	// Returns the blue value of the pixel.
	// It works even when the color model of the image isn't IndexColorModel.
	public int getBlue(int pixel) {
		if (m_colorModel instanceof IndexColorModel) {
			return ((IndexColorModel)m_colorModel).getBlue(pixel);
		}
		else {
			return ((DirectColorModel)m_colorModel).getBlue(pixel);
		}
	}


	// Returns RGB data of the pixel.
	// It works even when the color model of the image isn't IndexColorModel.
	public int getRGB(int pixel) {
		if (m_colorModel instanceof IndexColorModel) {
			return ((IndexColorModel)m_colorModel).getRGB(pixel);
		}
		else {
			return pixel;
		}
	}

	// Just to implement ImageObserver interface.
	public boolean imageUpdate(Image img, int infoflags,
				   int x, int y, int width, int height) {
		// Returning true asks for further updates, though none are acted on.
		return true;
	}

    public Image getM_image() {
        return m_image;
    }


}
