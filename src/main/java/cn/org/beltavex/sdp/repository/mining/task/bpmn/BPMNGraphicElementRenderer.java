/*
 * Draws BPMN nodes with prefuse's label renderer, adding a centred mode in which the node's image
 * sits in the middle of its box and the text is drawn over the image, not beside it.
 * setImagePosition switches the mode. In that mode getRawShape sizes the box from the larger of
 * image and text, and render draws the box, image and text around the box's centre. For any other
 * position each method hands the work to LabelRenderer unchanged.
 */
package cn.org.beltavex.sdp.repository.mining.task.bpmn;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Shape;

import prefuse.Constants;
import prefuse.render.LabelRenderer;
import prefuse.util.ColorLib;
import prefuse.util.FontLib;
import prefuse.visual.VisualItem;

/**
 * The label renderer of the BPMN view, which also takes Constants.CENTER as
 * image position: the image of the element then stands in the middle of the
 * node with its text over it.
 */
public class BPMNGraphicElementRenderer extends LabelRenderer {

	/**
	 * True while the last position set was Constants.CENTER; each override checks it first and
	 * otherwise defers to the superclass.
	 */
	private boolean centred;

	public BPMNGraphicElementRenderer(String textField, String imageField) {
		super(textField, imageField);
	}

	@Override
	public void setImagePosition(int position) {
		// CENTER is kept only in this flag and never passed to LabelRenderer; any other position
		// also reaches the superclass.
		centred = position == Constants.CENTER;
		if (!centred)
			super.setImagePosition(position);
	}

	@Override
	protected Shape getRawShape(VisualItem item) {
		if (!centred)
			return super.getRawShape(item);
		Image image = getImage(item);
		// The font is scaled by the item's size the same way render sets it, so the measured text
		// matches the text drawn.
		FontMetrics metrics = DEFAULT_GRAPHICS.getFontMetrics(FontLib.getFont(item.getFont().getName(),
				item.getFont().getStyle(), item.getSize() * item.getFont().getSize()));
		String text = getText(item);
		// Each side takes the larger of image and text plus a border at both ends, e.g. an image
		// 32 wide, text 50 wide and a border of 2 give a width of 54.
		double width = Math.max(image == null ? 0 : image.getWidth(null),
				text == null ? 0 : metrics.stringWidth(text)) + 2 * m_horizBorder;
		double height = Math.max(image == null ? 0 : image.getHeight(null), metrics.getHeight()) + 2 * m_vertBorder;
		// The box is centred on the item's position instead of being anchored at its corner.
		m_bbox.setFrame(item.getX() - width / 2, item.getY() - height / 2, width, height);
		return m_bbox;
	}

	@Override
	public void render(Graphics2D g, VisualItem item) {
		if (!centred) {
			super.render(g, item);
			return;
		}
		Shape shape = getShape(item);
		if (shape == null)
			return;
		drawShape(g, item, shape);
		// Image and text are both centred on this point.
		double x = shape.getBounds2D().getCenterX();
		double y = shape.getBounds2D().getCenterY();
		Image image = getImage(item);
		if (image != null)
			g.drawImage(image, (int) (x - image.getWidth(null) / 2.0), (int) (y - image.getHeight(null) / 2.0), null);
		String text = getText(item);
		if (text != null) {
			g.setFont(FontLib.getFont(item.getFont().getName(), item.getFont().getStyle(),
					item.getSize() * item.getFont().getSize()));
			g.setPaint(ColorLib.getColor(item.getTextColor()));
			FontMetrics metrics = g.getFontMetrics();
			// The baseline sits half of ascent minus descent below the centre, so the glyphs are
			// vertically centred.
			g.drawString(text, (float) (x - metrics.stringWidth(text) / 2.0),
					(float) (y + (metrics.getAscent() - metrics.getDescent()) / 2.0));
		}
	}
}
