/*
 * Swing label that paints a MyShape over a light grid whose origin is the center point, recording
 * each drawn vertex into a BoxDim for later box counting. Each paint clears the BoxDim and refills
 * it by walking the shape tree, so countBoxes reflects the most recent paint. Setting saveImg
 * makes the next paint also render the shape, without grid, into an image written as filename plus
 * .png, then drop the flag. setShape resizes the preferred area to the shape's extent; nearGrid
 * snaps a point to a grid crossing.
 */
package gui;

import fract.BoxDim;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.swing.JLabel;

import objects.Circle;
import objects.GO;
import objects.Line;
import objects.MyShape;
import objects.Point;
import objects.Tetragon;
import objects.Triangle;

class Canvas extends JLabel { 

	/**
	 * Grid spacing in pixels; delta is the snapping radius used by nearGrid.
	 */
	private int grid = 25;
	private int delta = 5;

	protected MyShape shape;
	/**
	 * Offset added to every model coordinate before drawing, so (0,0) appears at pixel (100,100)
	 * by default.
	 */
	protected Point center = new Point(100,100);
	protected BoxDim boxDim;
	protected boolean saveImg;
	protected String filename;
	protected MyGifPixelGrabber img;
	

	public Canvas() {
		super();
		shape = new MyShape();
		boxDim = new BoxDim();
		setBackground(Color.WHITE);
		setForeground(Color.BLACK);
		saveImg = false;
		filename = "img.png";
		img = null;
	}

	/**
	 * saveImg, filename and img keep their field defaults of false, null and null here.
	 */
	public Canvas(MyShape s) {
		super();
		shape = s;
		boxDim = new BoxDim();
		setBackground(Color.WHITE);
		// DRAW WITH BLACK
		setForeground(Color.BLACK);
	}

	private void drawGrid(Graphics g) {
				Graphics2D g2 = (Graphics2D)g;
				g2.setColor(Color.LIGHT_GRAY);
				// double lines through the center mark the axes
				g2.drawLine((int)center.getX()-1, 0, (int)center.getX()-1, getHeight());
				g2.drawLine((int)center.getX()+1, 0, (int)center.getX()+1, getHeight());
				g2.drawLine(0, (int)center.getY()-1, getWidth(), (int)center.getY()-1);
				g2.drawLine(0, (int)center.getY()+1, getWidth(), (int)center.getY()+1);
				g2.setColor(Color.LIGHT_GRAY);
				for(int ii=(int)center.getX();ii<getWidth();ii+=grid)
					g2.drawLine(ii, 0, ii, getHeight());
				for(int ii=(int)center.getX();ii>0;ii-=grid)
					g2.drawLine(ii, 0, ii, getHeight());
				for(int ii=(int)center.getY();ii<getHeight();ii+=grid)
					g2.drawLine(0, ii, getWidth(), ii);
				for(int ii=(int)center.getY();ii>0;ii-=grid)
					g2.drawLine(0, ii, getWidth(), ii);
	}

	/**
	 * Lines and filled triangles and tetragons feed all their vertices to boxDim, a circle only
	 * its centre, so a circle's outline is not counted. Nested MyShape elements are drawn
	 * recursively; coordinates are truncated to int after adding center.
	 */
	public void drawShape(MyShape s, Graphics2D g2) {
		
		Iterator i = s.getIterator();
		GO go = null;
		while (i.hasNext()) {
			go = (GO)i.next();
			if (go instanceof Line) {
				Line l = (Line) go;
				boxDim.addPoint(l.getP1());
				boxDim.addPoint(l.getP2());
				g2.setColor(Color.BLACK);
				int x1 = (int)(l.getP1().getX()+center.getX());
				int y1 = (int)(l.getP1().getY()+center.getY());
				int x2 = (int)(l.getP2().getX()+center.getX());
				int y2 = (int)(l.getP2().getY()+center.getY());
				g2.drawLine(x1,y1,x2,y2);												
			}	
			if (go instanceof Triangle) {
				Triangle l = (Triangle) go;
				// BoxDim
				boxDim.addPoint(l.getP1());
				boxDim.addPoint(l.getP2());
				boxDim.addPoint(l.getP3());
				// fill with black
				g2.setColor(Color.BLACK);
				int x[] = new int[3];
				int y[] = new int[3];
				x[0] = (int)(l.getP1().getX()+center.getX());				
				y[0] = (int)(l.getP1().getY()+center.getY());
				x[1] = (int)(l.getP2().getX()+center.getX());
				y[1] = (int)(l.getP2().getY()+center.getY());
				x[2] = (int)(l.getP3().getX()+center.getX());
				y[2] = (int)(l.getP3().getY()+center.getY());
				g2.fillPolygon(x,y,3);												
			}	
			if (go instanceof Tetragon) {
				Tetragon l = (Tetragon) go;
				// BoxDim
				boxDim.addPoint(l.getP1());
				boxDim.addPoint(l.getP2());
				boxDim.addPoint(l.getP3());
				boxDim.addPoint(l.getP4());
				// fill with black
				g2.setColor(Color.BLACK);
				int x[] = new int[4];
				int y[] = new int[4];
				x[0] = (int)(l.getP1().getX()+center.getX());				
				y[0] = (int)(l.getP1().getY()+center.getY());
				x[1] = (int)(l.getP2().getX()+center.getX());
				y[1] = (int)(l.getP2().getY()+center.getY());
				x[2] = (int)(l.getP3().getX()+center.getX());
				y[2] = (int)(l.getP3().getY()+center.getY());
				x[3] = (int)(l.getP4().getX()+center.getX());
				y[3] = (int)(l.getP4().getY()+center.getY());
				g2.fillPolygon(x,y,4);												
			}	
			if (go instanceof Circle) {
				Circle l = (Circle) go;
				boxDim.addPoint(l.getS());
				g2.setColor(Color.BLACK);
				int x = (int)(l.getS().getX()+center.getX());				
				int y = (int)(l.getS().getY()+center.getY());
				int r = (int)(l.getR());
				g2.drawOval(x-r,y-r,2*r,2*r);
			}	
			if (go instanceof MyShape) {
				drawShape((MyShape)go, g2);
			}
		}	
		
	}
	
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (shape == null) return;
		Graphics2D gr2d = (Graphics2D)g;
		drawGrid(gr2d);
		gr2d.setColor(Color.BLACK);
		// Clearing first keeps points from earlier paints or earlier shapes out of the box count.
		boxDim.clear();
		drawShape(shape, gr2d);
		// The flag is reset before writing, so a failed write is reported once and not retried on
		// the next paint. The image pass calls drawShape again, which adds this shape's vertices
		// to boxDim a second time.
		if (saveImg) {
			saveImg = false;
		    BufferedImage buffImg = new BufferedImage(this.getWidth(), this.getHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics2D g2d = buffImg.createGraphics();
			g2d.setColor(Color.white);
			g2d.fillRect(0, 0, this.getWidth(), this.getHeight());
			drawShape(shape, g2d);
			g2d.dispose();
			try {
				File file = new File(filename+".png");
				ImageIO.write(buffImg, "png", file); 
			}
			catch(IOException e) {
				System.out.println("Error Saving Image");
			}
		}		
	}
	
	public MyShape getShape() {
		return shape;
	}

	public void setShape(MyShape shape) {
	
		this.shape = shape;
		// Preferred size covers the shape's maximum coordinates plus the center offset, but at
		// least 200 by 200; maxx 50 with center x 100 gives 150, raised to 200.
		Dimension d = new Dimension((int)(shape.maxx()+center.getX()),(int)(shape.maxy()+center.getY()));
		if (d.getWidth() < 200) d.setSize(200, d.getHeight());
		if (d.getHeight() < 200) d.setSize(d.getWidth(),200);
		setPreferredSize(d);
		revalidate();
		repaint();
	}

	/**
	 * Returns the nearest grid crossing when the point lies within delta of it, otherwise null.
	 * Example with grid 25 and delta 5: x 27 gives x1 2 and y 48 gives y1 -2, distance about 2.8,
	 * so (25,50) is returned; x -27 gives x1 -2 and snaps to -25.
	 */
	public Point nearGrid(Point p) {
		int x = (int)p.getX();
		int y = (int)p.getY();
		
		int x1 = ( (Math.abs(x) + delta) % grid ) - delta;
		int y1 = ( (Math.abs(y) + delta) % grid ) - delta;
		
		if (x < 0) x1 = -x1;
		if (y < 0) y1 = -y1;
		
		Point pt1 = null;
		
		System.out.println("x:"+x+" y:"+y+" x1:"+x1+" y1:"+y1);
		if (Math.sqrt((double)x1*x1+y1*y1) <= delta) 
		  pt1 = new Point(x-x1,y-y1);
		
		return pt1;
	}

	public Point getCenter() {
		return center;
	}

	public void setCenter(Point point) {
		center = point;
	}

	public boolean isSaveImg() {
		return saveImg;
	}

	public void setSaveImg(boolean b) {
		saveImg = b;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String string) {
		filename = string;
	}

	public MyGifPixelGrabber getImg() {
		return img;
	}

	public void setImg(MyGifPixelGrabber grabber) {
		img = grabber;
	}

}
