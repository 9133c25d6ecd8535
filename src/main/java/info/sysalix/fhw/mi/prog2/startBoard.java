/*
 * Swing panel whose 10 ms timer drives one ball's movement and a figure's hit animation. Each tick
 * runs touchFigure, checkBorder, calcMovement and moveObjects in that order, sharing the speed and
 * direction fields. Painting draws the first background, then one of two figures depending on
 * treffer, then the first ball. At least one background, two figures and one ball must be in the
 * lists before the first tick or paint, since fixed indices are read.
 */
package info.sysalix.fhw.mi.prog2;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.Timer;

public class startBoard extends JPanel implements ActionListener {
    int speedx = 3;
    int speedy = 2;
    int treffer;
    boolean touch = false;
    boolean xup = false;
    boolean yup = false;

    List<Background> bg = new ArrayList<>();
    List<Ball> obj = new ArrayList<>();
    List<Tomato> figure = new ArrayList<>();


    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        bg.get(0).paintMeTo(g);
        // treffer counts paints since a hit: set to 1, it rises each paint until it passes 20 and
        // drops to 0, so the second figure shows for 20 paints.
        if (treffer != 0) {
            figure.get(1).paintMeTo(g);
            treffer++;
            if(treffer > 20){
                treffer = 0;
            }
        } else {
            figure.get(0).paintMeTo(g);
        }
        obj.get(0).paintMeTo(g);
    }

    public void touchFigure() {
        if (figure.get(0).touches(obj.get(0).x, obj.get(0).y)) {
            //Wird die Tomate getroffen, wird für einige Frames die zweite Figur gezeichnet
            treffer = 1;
            // A hit clears xup, so x increases from then on.
            xup = false;
            touch = true;
        } else {
            touch = false;
        }

        // Once raised to 5 by a hit, speedx is never lowered again.
        if (touch)
            speedx = 5;
    }

    /**
     * Keeps y within 155 to 285 and x within 200 to 700 by setting the direction flags; a true
     * flag means that coordinate decreases.
     */
    public void checkBorder() {
        if (obj.get(0).y >= 285) {
            yup = true;
        }
        if (obj.get(0).x <= 200) {
            xup = false;
        }
        if (obj.get(0).y <= 155) {
            yup = false;
        }
        if (obj.get(0).x >= 700) {
            obj.get(0).x -= 4;
            xup = true;
        }
    }

    public void calcMovement() {
        //x
        if (xup == false) {
            obj.get(0).x += speedx;
        } else {
            obj.get(0).x -= speedx;
        }

        //y
        if (yup == false) {
            obj.get(0).y += speedy;
        } else {
            obj.get(0).y -= speedy;
        }
    }

    public void moveObjects() {
        for (Tomato fi : figure) {
            fi.move();
        }
        repaint();
        for (Ball ba : obj) {
            ba.move();
        }
        repaint();
    }

    public void actionPerformed(ActionEvent e) {
        touchFigure();
        checkBorder();
        calcMovement();
        moveObjects();
    }


    //Definiert die Größe des Fensters
    public Dimension getPreferredSize() {
        return new Dimension(800, 645);
    }

    //Framerate
    Timer t = new Timer(10, this);

    startBoard() {
        t.start();
    }
}
