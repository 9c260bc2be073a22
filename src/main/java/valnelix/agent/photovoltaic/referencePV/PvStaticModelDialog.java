/*
 * Edits four numeric settings of a PV data model (rated power, orientation angle, tilting angle
 * and efficiency factor) in a dialog with OK and Cancel buttons. The constructor takes the data
 * model from the given static model, builds a grid of labels and text fields, and copies the
 * model's values into the fields. Pressing OK parses each field to a double, writes it back into
 * the model and closes the dialog. Cancel closes it without writing. All widgets are created
 * lazily by getters that cache each instance, so every later call returns the same component.
 */
package valnelix.agent.photovoltaic.referencePV;

import de.enflexit.common.swing.KeyAdapter4Numbers;

import energy.optionModel.gui.sysVariables.AbstractStaticModel;
import energy.optionModel.gui.sysVariables.AbstractStaticModelDialog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 *         PV_DataModel: PvStaticModelDialog
 */
public class PvStaticModelDialog extends AbstractStaticModelDialog implements ActionListener{

	private PvStaticDataModel pvStaticDataModel;
	/**
	 * The model the dialog reads from and writes to. The constructor sets it from the static
	 * model's data model, and getPvDataModel replaces it with a new instance when the static model
	 * holds none.
	 */
	private PV_DataModel pvDataModel;
	
	private static final long serialVersionUID = 8027574099572403096L;
	private JLabel lblRatedPower;
	private JTextField txtRatedPower;
	private JLabel lblOrientationAngle;
	private JTextField txtOrientationAngle;
	private JLabel lblTiltingAngle;
	private JTextField txtTiltingAngle;
	private JButton btnOk;
	private JButton btnCancel;
	private JLabel lblEfficiencyFactor;
	private JTextField txtEfficiencyFactor;
	private JPanel panel;
	
	/**
	 * The order matters: the model must be set before loadDataModelToDialog reads from it, and
	 * initialize must run first so that the text fields already sit in the layout when their text
	 * is set.
	 */
	public PvStaticModelDialog(Frame owner, AbstractStaticModel staticModel) {
		super(owner, staticModel);
		setPvDataModel((PV_DataModel) staticModel.getStaticDataModel());
		initialize();
		loadDataModelToDialog();
	}                                 

	private void initialize(){
		// --------------------------
		// --- Layout parameter -----
		// --------------------------
		setTitle("PV_DataModel");
		// The dialog has a fixed size of 500 by 260 pixels. The layout places the components
		// inside it but does not resize the dialog to fit them.
		setSize(500, 260);
		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[2];
		gridBagLayout.rowHeights = new int[6];
		// Only the second column takes extra width, so the labels keep their preferred width while
		// the horizontally filled text fields stretch.
		gridBagLayout.columnWeights = new double[]{0.0, 1.0};
		// The five used rows have weight 0 and the extra sixth row has a tiny weight, so surplus
		// height collects below the button panel instead of spreading the rows apart.
		gridBagLayout.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		getContentPane().setLayout(gridBagLayout);
		
		
		GridBagConstraints gbc_lblRatedPower = new GridBagConstraints();
		gbc_lblRatedPower.anchor = GridBagConstraints.WEST;
		gbc_lblRatedPower.insets = new Insets(20, 20, 5, 5);
		gbc_lblRatedPower.gridx = 0;
		gbc_lblRatedPower.gridy = 0;
		getContentPane().add(getLblRatedPower(), gbc_lblRatedPower);
		
		GridBagConstraints gbc_txtRatedPower = new GridBagConstraints();
		gbc_txtRatedPower.insets = new Insets(20, 10, 5, 20);
		gbc_txtRatedPower.fill = GridBagConstraints.HORIZONTAL;
		gbc_txtRatedPower.gridx = 1;
		gbc_txtRatedPower.gridy = 0;
		getContentPane().add(getTxtRatedPower(), gbc_txtRatedPower);
		
		GridBagConstraints gbc_lblOrientationAngle = new GridBagConstraints();
		gbc_lblOrientationAngle.anchor = GridBagConstraints.WEST;
		gbc_lblOrientationAngle.insets = new Insets(0, 20, 5, 5);
		gbc_lblOrientationAngle.gridx = 0;
		gbc_lblOrientationAngle.gridy = 1;
		getContentPane().add(getLblOrientationAngle(), gbc_lblOrientationAngle);
		
		GridBagConstraints gbc_txtOrientationAngle = new GridBagConstraints();
		gbc_txtOrientationAngle.insets = new Insets(0, 10, 5, 20);
		gbc_txtOrientationAngle.fill = GridBagConstraints.HORIZONTAL;
		gbc_txtOrientationAngle.gridx = 1;
		gbc_txtOrientationAngle.gridy = 1;
		getContentPane().add(getTxtOrientationAngle(), gbc_txtOrientationAngle);
		
		GridBagConstraints gbc_lblTiltingAngle = new GridBagConstraints();
		gbc_lblTiltingAngle.anchor = GridBagConstraints.WEST;
		gbc_lblTiltingAngle.insets = new Insets(0, 20, 5, 5);
		gbc_lblTiltingAngle.gridx = 0;
		gbc_lblTiltingAngle.gridy = 2;
		getContentPane().add(getLblTiltingAngle(), gbc_lblTiltingAngle);
		
		GridBagConstraints gbc_txtTiltingAngle = new GridBagConstraints();
		gbc_txtTiltingAngle.insets = new Insets(0, 10, 5, 20);
		gbc_txtTiltingAngle.fill = GridBagConstraints.HORIZONTAL;
		gbc_txtTiltingAngle.gridx = 1;
		gbc_txtTiltingAngle.gridy = 2;
		getContentPane().add(getTxtTiltingAngle(), gbc_txtTiltingAngle);
		
		GridBagConstraints gbc_lblEfficiencyFactor = new GridBagConstraints();
		gbc_lblEfficiencyFactor.anchor = GridBagConstraints.WEST;
		gbc_lblEfficiencyFactor.insets = new Insets(0, 20, 20, 5);
		gbc_lblEfficiencyFactor.gridx = 0;
		gbc_lblEfficiencyFactor.gridy = 3;
		getContentPane().add(getLblEfficiencyFactor(), gbc_lblEfficiencyFactor);
		
		GridBagConstraints gbc_txtEfficiencyFactor = new GridBagConstraints();
		gbc_txtEfficiencyFactor.insets = new Insets(0, 10, 20, 20);
		gbc_txtEfficiencyFactor.fill = GridBagConstraints.HORIZONTAL;
		gbc_txtEfficiencyFactor.gridx = 1;
		gbc_txtEfficiencyFactor.gridy = 3;
		getContentPane().add(getTxtEfficiencyFactor(), gbc_txtEfficiencyFactor);
		
		GridBagConstraints gbc_panel = new GridBagConstraints();
		// The button panel spans both columns and keeps the default centre anchor, so the two
		// buttons sit centred under the form.
		gbc_panel.gridwidth = 2;
		gbc_panel.fill = GridBagConstraints.VERTICAL;
		gbc_panel.gridx = 0;
		gbc_panel.gridy = 4;
		getContentPane().add(getPanel(), gbc_panel);
		
	}
	// --- Action Listener ------------------------------------------
	@Override
	public void actionPerformed(ActionEvent ae) {
		// OK writes the four fields into the model one after another and closes the dialog.
		if (ae.getSource() == this.getBtnOk()) {
			// --- Save data ------------------------------
			getPvDataModel().setRatedPowerTriPhase(this.getNumericValue(this.getTxtRatedPower()));
			getPvDataModel().setTiltingAngle(this.getNumericValue(this.getTxtTiltingAngle()));
			getPvDataModel().setOrientationAngle(this.getNumericValue(this.getTxtOrientationAngle()));
			getPvDataModel().setEfficiencyFactor(this.getNumericValue(this.getTxtEfficiencyFactor()));
			
			// The dialog closes only after all four setters have run. Cancel skips them, so edits
			// in the fields are lost and the model keeps its earlier values.
			this.dispose();
		}else if (ae.getSource() == this.getBtnCancel()) {
			this.dispose();
		}	
	}
	/**
	 * Null or empty text gives 0.0, as does text that does not parse as a double, e.g. a lone minus sign.
	 */
	private double getNumericValue(JTextField textField) {
		// This is the fallback result when the field is empty or the text does not parse.
		double num = 0.0;
		
		String content = this.getTextFieldContent(textField);
		// A null here means the field's text was null or exactly empty, so parsing is skipped and
		// 0.0 is returned.
		if (content!=null) {
			try {
				num = Double.parseDouble(content);
			} catch (NumberFormatException nfe) {
				// The value stays 0.0.
			}
		}
		return num;
	}
	private String getTextFieldContent(JTextField textField) {
		
		String content = null;

		// The emptiness check runs before trimming. For text "  " the result is "" rather than
		// null, parseDouble then throws, and getNumericValue still returns 0.0. Text " 12.5 "
		// becomes "12.5", which parses to 12.5.
		if (textField.getText()!=null && !textField.getText().equals("")) {
			content = textField.getText().trim();
		}
		return content;
	}
	
	
	public PV_DataModel getPvDataModel() {
		// This checks the static model, not the cached field. If the static model has no data
		// model, a new PV_DataModel is created and stored in both places, so later reads and the
		// writes made on OK go to the same instance.
		if (staticModel.getStaticDataModel() == null) {
			pvDataModel = new PV_DataModel();
			staticModel.setStaticDataModel(pvDataModel);
		}
		return pvDataModel;
	}
	public void setPvDataModel(PV_DataModel pvDataModel) {
		this.pvDataModel = pvDataModel;
	}

	public PvStaticDataModel getPvStaticDataModel() {
		
		return pvStaticDataModel;
		
	}
	
	public void setPvStaticDataModel(PvStaticDataModel pvStaticDataModel) {
		this.pvStaticDataModel = pvStaticDataModel;
	}
	
	private void loadDataModelToDialog() {
		
		// Each value is turned into text by string concatenation, which replaces the "0.0"
		// placeholder each field was created with. The text fields are filled in the same order
		// the OK handler writes them back.
		this.getTxtRatedPower().setText(getPvDataModel().getRatedPowerTriPhase()+"");
		this.getTxtTiltingAngle().setText(getPvDataModel().getTiltingAngle()+"");
		this.getTxtOrientationAngle().setText(getPvDataModel().getOrientationAngle()+"");
		this.getTxtEfficiencyFactor().setText(getPvDataModel().getEfficiencyFactor()+"");
		
	}
	
	private JLabel getLblRatedPower() {
		if (lblRatedPower == null) {
			lblRatedPower = new JLabel("Rated power (TriPhase) [KW]");
		}
		return lblRatedPower;
	}
	private JTextField getTxtRatedPower() {
		if (txtRatedPower == null) {
			txtRatedPower = new JTextField();
			// This placeholder shows only until loadDataModelToDialog overwrites it in the
			// constructor.
			txtRatedPower.setText("0.0");
			txtRatedPower.setColumns(10);
			txtRatedPower.addKeyListener(new KeyAdapter4Numbers(true));
		}
		return txtRatedPower;
	}
	private JLabel getLblOrientationAngle() {
		if (lblOrientationAngle == null) {
			lblOrientationAngle = new JLabel("Orientation angle [°]");
		}
		return lblOrientationAngle;
	}
	private JTextField getTxtOrientationAngle() {
		if (txtOrientationAngle == null) {
			txtOrientationAngle = new JTextField();
			txtOrientationAngle.setText("0.0");
			txtOrientationAngle.setColumns(10);
			txtOrientationAngle.addKeyListener(new KeyAdapter4Numbers(true));
		}
		return txtOrientationAngle;
	}
	private JLabel getLblTiltingAngle() {
		if (lblTiltingAngle == null) {
			lblTiltingAngle = new JLabel("Tilting angle [°]");
		}
		return lblTiltingAngle;
	}
	private JTextField getTxtTiltingAngle() {
		if (txtTiltingAngle == null) {
			txtTiltingAngle = new JTextField();
			txtTiltingAngle.setText("0.0");
			txtTiltingAngle.setColumns(10);
			txtTiltingAngle.addKeyListener(new KeyAdapter4Numbers(true));
		}
		return txtTiltingAngle;
	}
	private JButton getBtnOk() {
		if (btnOk == null) {
			btnOk = new JButton("OK");
			btnOk.setFont(new Font("Dialog", Font.BOLD, 12));
			btnOk.setForeground(new Color(0, 153, 0));
			btnOk.setPreferredSize(new Dimension(85, 26));
			// The dialog itself is the listener. actionPerformed tells the buttons apart by
			// identity against getBtnOk and getBtnCancel, which works because both getters return
			// the cached instance.
			btnOk.addActionListener(this);
		}
		return btnOk;
	}
	private JButton getBtnCancel() {
		if (btnCancel == null) {
			btnCancel = new JButton("Cancel");
			btnCancel.setFont(new Font("Dialog", Font.BOLD, 12));
			btnCancel.setForeground(new Color(153, 0, 0));
			btnCancel.setPreferredSize(new Dimension(85, 26));
			btnCancel.addActionListener(this);
		}
		return btnCancel;
	}
	private JLabel getLblEfficiencyFactor() {
		if (lblEfficiencyFactor == null) {
			lblEfficiencyFactor = new JLabel("Efficiency factor [%]");
		}
		return lblEfficiencyFactor;
	}
	private JTextField getTxtEfficiencyFactor() {
		if (txtEfficiencyFactor == null) {
			txtEfficiencyFactor = new JTextField();
			txtEfficiencyFactor.setText("0.0");
			txtEfficiencyFactor.setColumns(10);
			txtEfficiencyFactor.addKeyListener(new KeyAdapter4Numbers(true));
		}
		return txtEfficiencyFactor;
	}
	private JPanel getPanel() {
		if (panel == null) {
			panel = new JPanel();
			GridBagLayout gbl_panel = new GridBagLayout();
			gbl_panel.columnWidths = new int[3];
			gbl_panel.rowHeights = new int[2];
			gbl_panel.columnWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
			gbl_panel.rowWeights = new double[]{0.0, Double.MIN_VALUE};
			panel.setLayout(gbl_panel);
			GridBagConstraints gbc_btnOk = new GridBagConstraints();
			// The 60-pixel right inset on OK is the only gap between the two buttons, because
			// Cancel has no insets.
			gbc_btnOk.insets = new Insets(0, 0, 0, 60);
			gbc_btnOk.gridx = 0;
			gbc_btnOk.gridy = 0;
			panel.add(getBtnOk(), gbc_btnOk);
			GridBagConstraints gbc_btnCancel = new GridBagConstraints();
			gbc_btnCancel.gridx = 1;
			gbc_btnCancel.gridy = 0;
			panel.add(getBtnCancel(), gbc_btnCancel);
		}
		return panel;
	}
}
