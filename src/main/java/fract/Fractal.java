/*
 * Builds a fractal by repeated substitution: each iterate call replaces every INITIATOR shape in
 * the list with a transformed copy of the generator, keeping other elements as they are. The
 * copies carry the accumulated angle and scale, so INITIATOR shapes inside the generator are
 * substituted again in the next round with compound transforms. toMyShape then flattens the
 * two-level result into one shape of primitives.
 */
package fract;

import java.util.ArrayList;
import java.util.Iterator;

import objects.GO;
import objects.MyShape;

public class Fractal extends Shape {

	Fractal gen;
	Shape init;
	int iter;
	
	public Fractal () {
		super();
		gen = null;
		init = null;
		iter = 0;
	}

	public void add(Shape fs) {
		super.add(fs);
	}
	
	private void insertGen(Shape fs, ArrayList a) {
		
		// The generator copy is rotated, scaled and moved to the initiator's pose; each child also
		// records that pose, so deeper rounds compose angles by addition and scales by
		// multiplication.
		MyShape newGen = (MyShape) gen.clone();
		newGen.rotate(fs.getAngle());
		newGen.resize(fs.getScalex(),fs.getScaley());
		newGen.moveRel(fs.getPos());
		
		Iterator i = newGen.getIterator();
		Object o = null;
		
		while (i.hasNext()) {
			o = i.next();
			if ( o instanceof Shape) {
				Shape s = (Shape)o;
				Shape s1 = (Shape)s.clone();
				
				s1.incAngle(fs.getAngle());
				s1.incScalex(fs.getScalex());
				s1.incScaley(fs.getScaley());
				
				a.add(s1); // add new shapes
			}
			else {
			  System.out.println("not shape");
			  a.add(o);
			}						
		}		
	}
	
	public void iterate() {
		
		ArrayList a = new ArrayList();		
		Iterator i = getIterator();
		Shape fs = null;
		
		while (i.hasNext()) {
			Object o = i.next();
			if ( o instanceof Shape) {
			  fs = (Shape)o;
			  if (fs.getType() == Shape.INITIATOR)
			    insertGen(fs,a);
			  else {
			    a.add(fs);
				System.out.println("not init");
			  }
			}
			else {
				a.add(o);
				System.out.println("not shape (iter)");
			}
		}
		
		// The rebuilt list replaces the inherited obj contents wholesale.
		obj = a;
		iter++;
	}

	public MyShape toMyShape() {
		MyShape ms = new MyShape();
		Shape s;
		Iterator i = this.getIterator();
		s = null;
		int j = 0;
		while (i.hasNext()) {
			s = (Shape)i.next();
			GO go;
			Iterator i1;
			i1 = s.getIterator();			
			go = null;
			while (i1.hasNext()) {
				go = (GO)i1.next();
				ms.add(go);
				j++;
			}		
		}
		System.out.println(j);
		return ms;
	}
	
	public Fractal getGen() {
		return gen;
	}

	public void setGen(Fractal gen) {
	
		this.gen = gen;
	}

	public Shape getInit() {
	
		return init;
	}

	public void setInit(Shape init) {
	
		this.init = init;
	}

}
