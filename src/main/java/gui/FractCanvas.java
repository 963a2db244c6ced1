/*
 * Fractal editor panel that adds iteration, box-dimension and image-saving controls to the
 * inherited generator editor. Start builds a Fractal from the inherited initiator shape and the
 * generator, iterates it, and hands it to the canvas, whose paint refills the canvas's BoxDim. The
 * BoxDim button opens a window that runs countBoxes over a shrinking series of cell sizes on those
 * recorded points and writes the results as CSV.
 */
package gui;

import fract.Fractal;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class FractCanvas extends GenCanvas {
	
	JButton bStart;
	JTextField edIter;
	JButton bBoxDim;
	
	Fractal generator;

	Fractal fr;

	JButton bSave;

	/**
	 * Dialog for a box-counting run over the points recorded by the owner's canvas at its last
	 * paint.
	 */
	static class BoxWindow extends JFrame implements ActionListener {
	  
	  JLabel lbStart;
	  JLabel lbEnd;
	  JLabel lbStep;
	  JLabel lbType;
	  JLabel lbOutFile;
	  JLabel lbProgress;
	  JLabel lbProg;
	  JTextField edStart;
	  JTextField edEnd;
	  JTextField edStep;
	  JTextField edType;
	  JTextField edOutFile;
	  JButton bOk;
	  JButton bCancel;
	  double start;
	  double end;
	  double step;
	  int type;
	
      final FractCanvas owner;
	  
	  public BoxWindow(FractCanvas canvas) {

        super();
        
        owner = canvas;
      	
        lbStart = new JLabel("Start [0<start<1]:");
        lbEnd = new JLabel("End in x [0<end<start]");
        lbStep = new JLabel("Step [0<step<0.5]");
        lbType = new JLabel("Type [1,2,3,4,5]");
        lbOutFile = new JLabel("OutFile [*.csv]");
        lbProgress = new JLabel("Progress ");
        lbProg = new JLabel("Idle");
        edStart = new JTextField("0.1");
        edEnd = new JTextField("0.001");
        edStep = new JTextField("0.5");
        edType = new JTextField("1");
        edOutFile = new JTextField("output.csv");

        bOk = new JButton("OK");
        bOk.setActionCommand("ok");
        bOk.addActionListener(this);
        bCancel = new JButton("Hide");
        bCancel.setActionCommand("hide");
        bCancel.addActionListener(this);
		
		getContentPane().add(lbStart);
		getContentPane().add(edStart);
		getContentPane().add(lbEnd);
		getContentPane().add(edEnd);
		getContentPane().add(lbStep);
		getContentPane().add(edStep);
		getContentPane().add(lbType);
		getContentPane().add(edType);
		getContentPane().add(lbOutFile);
		getContentPane().add(edOutFile);
		getContentPane().add(bCancel);
		getContentPane().add(bOk);
		getContentPane().add(lbProgress);
		getContentPane().add(lbProg);
		setSize(300,400);
		getContentPane().setLayout(new GridLayout(0,2,5,5));
		setVisible(false);
		setDefaultCloseOperation(HIDE_ON_CLOSE);
      }
	  
	  public void actionPerformed(ActionEvent e) {
	  	if ("ok".equals(e.getActionCommand())) 
	  	  BoxDim();  
	  	if ("hide".equals(e.getActionCommand())) 
	  	  setVisible(false);  
	  }
	  
	  public void showWindow() {
	  	setVisible(true);
	  }
	  
	  /**
	   * Cell size starts at start and is multiplied by step while it stays at or above end; start
	   * 0.1, end 0.001 and step 0.5 give 0.1, 0.05 down to 0.0015625, seven rows. With start at or
	   * above end, step must be below 1 for the loop to end, and non-numeric fields throw
	   * NumberFormatException out of the handler.
	   */
	  public void BoxDim() {
	    
	    start = Double.parseDouble(edStart.getText());
	    end = Double.parseDouble(edEnd.getText());
	    step = Double.parseDouble(edStep.getText());
	    type = Integer.parseInt(edType.getText());
	    
	    double x = start;
	    String outstr = "";
	    
	    lbProg.setText("Working");
		repaint();
	    while (x >= end) {
			lbProg.setText("Working: "+x);
			repaint();	    	  
    	    long boxes = owner.c.boxDim.countBoxes(x,type);
    	    // Each row is the cell size and box count separated by a semicolon.
    	    outstr += x + ";" + boxes + "\n";
    	    x = x * step;
    	}
        lbProg.setText("Saving...");
		repaint();
        
        try {
            BufferedWriter out = new BufferedWriter(new FileWriter(edOutFile.getText()));
            out.write(outstr);
            out.close();
        } catch (IOException e) {
            // On a write failure the label keeps the error text instead of returning to Idle.
            lbProg.setText("Error: " + e.getMessage());
            return;
        }
        lbProg.setText("Idle");

	  }
	}

	public Fractal getGenerator() {
		return generator;
	}

	public void setGenerator(Fractal generator) {
		this.generator = generator;
	}

	public FractCanvas() {
		super();
		bStart = new JButton("Start");
		bStart.setActionCommand("start");
		bStart.addActionListener(this);
		edIter = new JTextField("5");
		bBoxDim = new JButton("BoxDim"); 
		bBoxDim.setActionCommand("boxdim");
		bBoxDim.addActionListener(this);
		bSave = new JButton("Save Img");
		bSave.addActionListener(this);
		bSave.setActionCommand("save");
		pnlTop.add(edIter);
		pnlTop.add(bStart);
		pnlTop.add(bBoxDim);
		pnlTop.add(bSave);
		fr = new Fractal();
		generator = new Fractal();
	}

	public void actionPerformed(ActionEvent e) {
		// Inherited commands are handled first, then this panel's own.
		super.actionPerformed(e);
		if ("start".equals(e.getActionCommand())) {
			fr = new Fractal();		  					

			fr.setGen(generator);
			fr.addFrom(initShape);
			fr.setInit(init);

			int iter = Integer.parseInt(edIter.getText());
			// The loop runs iter-1 times, so 5 gives four substitution rounds and 1 or less shows
			// the initiator shape as built.
			for (int i=1; i<iter; i++) fr.iterate();
			c.setShape(fr);
			c.repaint();
		}
		if ("boxdim".equals(e.getActionCommand())) {
			// A new window is created on every click, each reading the same canvas points.
			BoxWindow BW = new BoxWindow(this);
			BW.showWindow();
		}
		if ("save".equals(e.getActionCommand())) {
			String filename = ".";
			JFileChooser fc= new JFileChooser(new File(filename));	
			fc.showSaveDialog(this);
			File selFile = fc.getSelectedFile();			 
			// dialog cancelled
			if (selFile == null) return;
			// Canvas appends .png to this path, so a name already ending in .png is saved with the
			// extension doubled; the write happens on the next paint.
			c.setFilename(selFile.getAbsolutePath());
			c.setSaveImg(true);
			c.repaint();
		}	
	}	
}
