/*
 * Groups fract Shape objects and flattens them: toMyShape copies every primitive of every member
 * shape into a new MyShape, so each top-level element must be a Shape and each child a GO.
 */
package fract;

import java.util.Iterator;

import objects.GO;
import objects.MyShape;

public class FractalShape extends MyShape {

	public FractalShape() {
		super();
	}

	public void add(Shape fs) {
		super.add(fs);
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
	
}
