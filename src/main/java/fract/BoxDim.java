/*
 * Collects drawn points, tracks their bounding box, and counts how many square grid cells of a
 * chosen relative size the points occupy, for a box-counting estimate. Callers clear, add each
 * point with addPoint, then call countBoxes once per cell size; countBoxes reads the list and
 * bounds but changes neither. The type argument picks plain occupancy or a weighted count where
 * crowded cells add one or two extra.
 */
package fract;

import java.util.ArrayList;
import java.util.Iterator;

import objects.Point;

public class BoxDim {
  	
	/**
	 * Every point added since the last clear, in insertion order; duplicates are kept and each is
	 * counted.
	 */
	private ArrayList points = new ArrayList();
	private Point min;
	private Point max;
	/**
	 * True until the first point after construction or clear, so that point resets min and max
	 * instead of being compared with stale bounds.
	 */
	private boolean first;
	
	public BoxDim() {
		super();
		first = true;
		max = new Point();
		min = new Point();
	}

	public void clear() {
		points.clear();
		first = true;
	}
	
	public void addPoint(Point p) {
	
		points.add(p);
		if (first) {
			first = false;
			min.setX(p.getX());
			min.setY(p.getY());
			max.setX(p.getX());
			max.setY(p.getY());
		}
		if (min.getX() > p.getX())
		  min.setX(p.getX());
		if (min.getY() > p.getY())
		  min.setY(p.getY());
		if (max.getX() < p.getX())
		  max.setX(p.getX());
		if (max.getY() < p.getY())
		  max.setY(p.getY());
			
	}
	
	/**
	 * d is the cell side as a fraction of the padded width. Example: bounds (0,0)-(98,48) pad to
	 * -1..99 and -1..49, giving width 100; d=0.1 gives delta 10, 11 columns and 6 rows, and point
	 * (98,48) lands in cell (9,4). Any type other than 1 to 5 leaves the grid empty and returns 0.
	 */
	public long countBoxes(double d, int type) {
		
		double sx = min.getX() - 1;
		double sy = min.getY() - 1;
		double mx = max.getX() + 1;
		double my = max.getY() + 1;
		
		double delta = d * (mx - sx);
		System.out.println("delta:"+delta);
		System.out.println("d:"+d);
		System.out.println("mx:"+mx);
		System.out.println("my:"+my);
		System.out.println("sx:"+sx);
		System.out.println("sy:"+sy);
		long boxes = 0;
		int bx = 1+(int)( 1/d );
		int by = 1+(int)( (my - sy)/delta);
		System.out.println("bx:"+bx);
		System.out.println("by:"+by);
		
		
		int [][] box_arr = new int [bx][by];
		
		int max_b = 0;
		System.out.println("pocet bodu: "+points.size());
		
		Iterator i = points.iterator();
		boolean next = false;
		double average = 0;
		// fill boxes with points
		if ((type == 1) || (type == 2) || (type == 3) || (type == 4) || (type == 5)) 
		  while( i.hasNext() ) {
		    Point p = (Point) i.next();
		    
		    // From here bx and by hold the point's column and row, no longer the grid size.
		    bx = (int) ((p.getX() - sx) / delta);		    
		    by = (int) ((p.getY() - sy) / delta);
		    box_arr[bx][by]++;
		    if (box_arr[bx][by] > max_b) 
		      max_b = box_arr[bx][by];
	 	 }
		// count boxes
		for (int k=0; k<box_arr[0].length; k++)
		  for (int j=0; j<box_arr.length; j++)
		    if (box_arr[j][k]>0)	{
		    	  boxes++;
		    	  average += box_arr[j][k];
		    }
		// Mean points per occupied cell: cells holding 1, 1 and 4 give 2, so type 4 scores them 1,
		// 1 and 2, a total of 4.
		average /= boxes;
		boxes = 0;
		if (type == 1) {
		  for (int k=0; k<box_arr[0].length; k++)
		    for (int j=0; j<box_arr.length; j++)
		      if (box_arr[j][k]>0) {
		    	  boxes++;
		      }
		 }
		if (type == 2) {
		  for (int k=0; k<box_arr[0].length; k++)
		    for (int j=0; j<box_arr.length; j++)
		      if (box_arr[j][k]>0)	{
		    	  boxes++;
		    	  if (box_arr[j][k] >= max_b/2.0) {
	 		    	  boxes++;
			      }
		      }
		}   	  		
		
		if (type == 4) {
			  for (int k=0; k<box_arr[0].length; k++)
			    for (int j=0; j<box_arr.length; j++)
			      if (box_arr[j][k]>0)	{
			    	  boxes++;
			    	  if (box_arr[j][k] >= average) {
		 		    	  boxes++;
				      }
			      }
		}
		   	  		
	    if (type == 3)
	    for (int k=0; k<box_arr[0].length; k++)
	      for (int j=0; j<box_arr.length; j++)
	        if (box_arr[j][k]>0) {
	    	  boxes++;
	    	  if (box_arr[j][k] >= max_b/3.0) {
 		    	  boxes++;
 		    	  if (box_arr[j][k] >= (2*max_b/3.0)) {
	 		    	  boxes++;
	 		      }
    		  }
	      }
	    if (type == 5)
	    for (int k=0; k<box_arr[0].length; k++)
	      for (int j=0; j<box_arr.length; j++)
	        if (box_arr[j][k]>0) {
	    	  boxes++;
	    	  if (box_arr[j][k] >= 2*average/3.0) {
		    	  boxes++;
		    	  if (box_arr[j][k] >= 5*average/3.0) {
			    	  boxes++;
			      }
				}
	      }
		return boxes;
	}
	
}
