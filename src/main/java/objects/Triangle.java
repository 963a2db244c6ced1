/*
 * Triangle shape built on GO that holds three vertex Points plus the inherited pos and pivot.
 * Moves, rotations, resizes and mirrors all change the vertex objects in place, so anyone holding
 * a vertex from a getter sees the change. clone instead copies the vertex coordinates into new
 * Points.
 */
package objects;

public class Triangle extends GO {
	Point p1;
	Point p2;
	Point p3;
	
	/**
	 * Each vertex starts at (0,0).
	 */
	public Triangle() {
		p1 = new Point();
		p2 = new Point();
		p3 = new Point();
	}
	
	public Triangle (Point p1,Point p2,Point p3) {
		this.p1 = p1;
		this.p2 = p2;
		this.p3 = p3;
		setPivot(this.p1);
	}
	
	public void rotate(double fi) {
		rotatePoint(pos,fi);
		rotatePoint(p1,fi);
		rotatePoint(p2,fi);
		rotatePoint(p3,fi);
	}
	
	public void resize(double scalex, double scaley) {
		resizePoint(p1,scalex,scaley);
		resizePoint(p2,scalex,scaley);
		resizePoint(p3,scalex,scaley);
		resizePoint(pos,scalex,scaley);
	}
	
	public String toString() {
		return new StringBuffer("Triangle: ").append(p1).append(" : ").append(p2)
		.append(" : ").append(p3).append("Pos:").append(pos).toString();
	}
	
	public Point getP1() {
		return p1;
	}

	public Point getP2() {
		return p2;
	}

	public Point getP3() {
		return p3;
	}

	public Object clone() {
		Triangle l = new Triangle(new Point(p1.getX(),p1.getY()),
				new Point(p2.getX(),p2.getY()),new Point(p3.getX(),p3.getY()));
		l.setPivot(pivot);
		l.setPos(pos);
		return l;
	}

	/**
	 * Shifts pivot, pos and all three vertices by the same offset.
	 */
	public void moveRel(Point p) {
		pivot.setX(pivot.getX()+p.getX());
		pivot.setY(pivot.getY()+p.getY());
		pos.setX(pos.getX()+p.getX());
		pos.setY(pos.getY()+p.getY());
		
		p1.setX(p1.getX()+p.getX());
		p1.setY(p1.getY()+p.getY());
		p2.setX(p2.getX()+p.getX());
		p2.setY(p2.getY()+p.getY());
		p3.setX(p3.getX()+p.getX());
		p3.setY(p3.getY()+p.getY());
	}
	
	public void moveAbs(Point p) {
		// Offset from pos to the target; pos (1,1) and target (4,3) give a shift of (3,2).
		Point delta = new Point(p.getX() - pos.getX(),p.getY() - pos.getY());
		moveRel(delta);
	}

	/**
	 * The four min/max methods bound the vertices only, not pos or pivot.
	 */
	public double maxx() {
		return Math.max(p1.getX(),Math.max(p2.getX(),p3.getX()));
	}
	
	public double maxy() {
		return Math.max(p1.getY(),Math.max(p2.getY(),p3.getY()));
	}
	
	public double miny() {
		return Math.min(p1.getY(),Math.min(p2.getY(),p3.getY()));
	}
	
	public double minx() {
		return Math.min(p1.getX(),Math.min(p2.getX(),p3.getX()));
	}
	
	@Override
	public Point near(Point p) {
		// Later matches overwrite earlier ones, so p3 wins when several vertices lie within delta;
		// null means none do.
		Point pt = null;
		if(abs(p1,p)<=delta) {
			pt = p1;
		}
		if(abs(p2,p)<=delta) {
			pt = p2;
		}
		if(abs(p3,p)<=delta) {
			pt = p3;
		}
		return pt;
	}

	@Override
	public void mirr_x() {
		// Reflects x about the pivot: pivot x 5 turns vertex x 2 into 8.
		p1.setX(2*pivot.getX()-p1.getX());
		p2.setX(2*pivot.getX()-p2.getX());
		p3.setX(2*pivot.getX()-p3.getX());
	}
	
	@Override
	public void mirr_y() {
		p1.setY(2*pivot.getY()-p1.getY());
		p2.setY(2*pivot.getY()-p2.getY());
		p3.setY(2*pivot.getY()-p3.getY());
	}

}
