/*
 * A group shape that stores clones of other GO objects and applies each transform to all of them.
 * add gives every stored copy the group's pivot, so the children rotate, scale and mirror about
 * one common point. moveRel shifts the group's pivot and pos along with every child. The bounds
 * are recomputed from the children on each call.
 */
package objects;

import java.util.ArrayList;
import java.util.Iterator;

public class MyShape extends GO {
	/**
	 * A raw list of GO objects; getObj and getIterator give callers the live list, not a copy.
	 */
	protected ArrayList obj;
	protected double maxX = 0,maxY = 0,minX = 0,minY = 0;
	public MyShape() {
		obj = new ArrayList();
	}
	public MyShape(double x, double y) {
		super(x,y);
		obj = new ArrayList();
	}
	public String toString() {
		Iterator i = obj.iterator();
		GO go = null;
		String out = new StringBuffer("MyShape- Pos: ").append(pos).append(" P:").append(pivot).append("\n").toString();
		while(i.hasNext()) {
			go = (GO) i.next();
			out = new StringBuffer(out).append(go.toString()).append("P:").append(go.getPivot()).toString();
		}
		return out;
	}
	/**
	 * The caller's object is cloned, so later changes to go do not affect this shape.
	 */
	public void add(GO go) {
		GO g = (GO)go.clone();
		g.setPivot(pivot);
		obj.add(g);
	}
	public void rotate(double fi) {
		Iterator i = obj.iterator();
		rotatePoint(pos,fi);
		GO go = null;
		while(i.hasNext()) {
			go = (GO)i.next();
			go.rotate(fi);
		}
			
	}
	
	public void resize(double scalex,double scaley) {
		Iterator i = obj.iterator();
		GO go = null;
		resizePoint(pos,scalex,scaley);
		while(i.hasNext()) {
			go = (GO)i.next();
			go.resize(scalex,scaley);
		}
			
	}
	
	public Iterator getIterator() {
		return obj.iterator();
	}
	public Object clone() {
		MyShape ms = new MyShape();
		ms.setPivot(pivot);
		ms.setPos(pos);
		Iterator i = obj.iterator();
		GO go = null;
		while(i.hasNext()) {
			go = (GO)i.next();
			// add clones again, so each child is copied before it is stored in the new shape.
			ms.add((GO)go.clone());
		}
		return ms;
	}
	
	public void moveRel(Point p) {
		pivot.setX(pivot.getX()+p.getX());
		pivot.setY(pivot.getY()+p.getY());
		pos.setX(pos.getX()+p.getX());
		pos.setY(pos.getY()+p.getY());
		
		Iterator i = obj.iterator();
		GO go = null;
		while(i.hasNext()) {
			go = (GO)i.next();
			go.moveRel(p);
		}
	}
	
	public void moveAbs(Point p) {
		Point delta = new Point(p.getX() - pos.getX(),p.getY() - pos.getY());
		moveRel(delta);
	}
	// Sets the stored bounds so they cover every contained object.
	protected void findBounds() {
		Iterator i = obj.iterator();
		// With no children the loop never runs, which leaves the max bounds at Integer.MIN_VALUE
		// and the min bounds at Integer.MAX_VALUE.
		maxX = maxY = Integer.MIN_VALUE;
		minX = minY = Integer.MAX_VALUE;
		GO go = null;
		 double mxx = Integer.MIN_VALUE;
		 double mxy = Integer.MIN_VALUE;
		 double mnx = Integer.MAX_VALUE;
		 double mny = Integer.MAX_VALUE;
		while(i.hasNext()) {
			go = (GO)i.next();
			mxx = go.maxx();
			mxy = go.maxy();
			mnx = go.minx();
			mny = go.miny();
			if(mxx>maxX) {
				maxX = mxx;
			}
			if(mxy>maxY) {
				maxY = mxy;
			}
			if(mnx<minX) {
				minX = mnx;
			}
			if(mny<minY) {
				minY = mny;
			}
		}
	}
	public double maxx() {
		findBounds();
		return maxX;
	}
	
	public double maxy() {
		findBounds();
		return maxY;
	}
	
	public double minx() {
		findBounds();
		return minX;
	}
	
	public double miny() {
		findBounds();
		return minY;
	}
	public void addFrom(MyShape ms) {
		Iterator i = ms.getIterator();
		GO go = null;
		while(i.hasNext()) {
			go = (GO)i.next();
			this.add(go);
		}
		
	}
	/**
	 * Returns the first hit in list order, or null when no child is within its delta.
	 */
	public Point near(Point p) {
		Iterator i = obj.iterator();
		GO go = null;
		Point pt = null;
		while(i.hasNext()) {
			go = (GO)i.next();
			pt = go.near(p);
			if(pt!=null) {
				break;
			}
		}
		return pt;
	}
	public void clear() {
		obj.clear();
		
	}
	/**
	 * @return Returns the obj.
	 */
	public ArrayList getObj() {
		return obj;
	}
	
	/**
	 * Only the children are mirrored; pos and the group pivot stay where they are.
	 */
	@Override
	public void mirr_x() {
		Iterator i = obj.iterator();
		GO go = null;
		while(i.hasNext()) {
			go = (GO)i.next();
			go.mirr_x();
		}
		
	}
	
	@Override
	public void mirr_y() {
		Iterator i = obj.iterator();
		GO go = null;
		while(i.hasNext()) {
			go = (GO)i.next();
			go.mirr_y();
		}
		
	}
	
}
