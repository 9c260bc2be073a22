/*
 * Shows a Swing dialog with four number fields that edit the area, shadow, converter and PV-panel
 * values of a PV_DataModel. The constructor takes the data model from the given static model,
 * builds the layout and then copies the model's values into the fields. Every edit of a field
 * passes through the DocumentListener methods into doDocumentUpdate, which parses the field's full
 * text and stores it in the model at once, so the model follows typing rather than waiting for OK.
 * OK parses all four fields once more and closes the dialog. Cancel only closes it, so values the
 * listener already stored stay in the model.
 */
package valnelix.agent.photovoltaic.radFactor;

import de.enflexit.common.swing.KeyAdapter4Numbers;

import energy.optionModel.gui.sysVariables.AbstractStaticModel;
import energy.optionModel.gui.sysVariables.AbstractStaticModelDialog;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * The dialog is its own listener for both buttons and all four field documents, and tells the
 * sources apart by identity.
 */
public class MyPVStaticModelDialog extends AbstractStaticModelDialog implements ActionListener, DocumentListener {

	/**
	 * This is the model the dialog writes into. It is whatever the static model held, or one that
	 * getPvDataModel created and handed to the static model.
	 */
	private PV_DataModel pvDataModel;

	private static final long serialVersionUID = 8027574099572403096L;

	private JLabel lblArea;
	private JTextField txtArea;
	private JLabel lblShadow;
	private JTextField txtShadow;
	private JLabel lblNConverter;
	private JTextField txtNyconv;
	private JButton btnOk;
	private JButton btnCancel;
	private JLabel lblNPvpanel;
	private JTextField txtNyPV;

	/**
	 * Instantiates a new photovoltaic static model dialog.
	 *
	 * @param owner the owner
	 * @param staticModel the static model
	 */
	public MyPVStaticModelDialog(Frame owner, AbstractStaticModel staticModel) {
		super(owner, staticModel);
		// A model of another type makes this cast throw ClassCastException. A null passes the cast
		// and is later replaced by getPvDataModel.
		this.setPvDataModel((PV_DataModel) staticModel.getStaticDataModel());
		// The fields must exist before loading. initialize creates them through the lazy getters,
		// which also attach the document listeners.
		this.initialize();
		// This runs after the listeners are attached, so each setText in it also passes through
		// doDocumentUpdate.
		this.loadDataModelToDialog();
	}

	private void initialize() {
		this.setTitle("PV_DataModel");
		this.setSize(500, 400);
		GridBagLayout gbl_contentPanel = new GridBagLayout();
		// The grid has seven columns and twelve rows. Labels sit in column 1 and fields in column
		// 5, the only column with real weight, so extra width goes to the fields.
		gbl_contentPanel.columnWidths = new int[] {0, 0, 0, 0, 0, 0, 0};
		gbl_contentPanel.rowHeights = new int[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		gbl_contentPanel.columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 1.0, Double.MIN_VALUE};
		gbl_contentPanel.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		this.getContentPane().setLayout(gbl_contentPanel);
		GridBagConstraints gbc_lblArea = new GridBagConstraints();
		gbc_lblArea.insets = new Insets(0, 0, 5, 5);
		gbc_lblArea.gridx = 1;
		gbc_lblArea.gridy = 1;
		this.getContentPane().add(this.getLblArea(), gbc_lblArea);
		GridBagConstraints gbc_txtArea = new GridBagConstraints();
		gbc_txtArea.insets = new Insets(0, 0, 5, 5);
		gbc_txtArea.fill = GridBagConstraints.HORIZONTAL;
		gbc_txtArea.gridx = 5;
		gbc_txtArea.gridy = 1;
		this.getContentPane().add(this.getTxtArea(), gbc_txtArea);
		GridBagConstraints gbc_lblShadow = new GridBagConstraints();
		gbc_lblShadow.insets = new Insets(0, 0, 5, 5);
		gbc_lblShadow.gridx = 1;
		gbc_lblShadow.gridy = 3;
		this.getContentPane().add(this.getLblShadow(), gbc_lblShadow);
		GridBagConstraints gbc_txtShadow = new GridBagConstraints();
		gbc_txtShadow.insets = new Insets(0, 0, 5, 5);
		gbc_txtShadow.fill = GridBagConstraints.HORIZONTAL;
		gbc_txtShadow.gridx = 5;
		gbc_txtShadow.gridy = 3;
		this.getContentPane().add(this.getTxtShadow(), gbc_txtShadow);
		GridBagConstraints gbc_lblNConverter = new GridBagConstraints();
		gbc_lblNConverter.insets = new Insets(0, 0, 5, 5);
		gbc_lblNConverter.gridx = 1;
		gbc_lblNConverter.gridy = 5;
		this.getContentPane().add(this.getLblNConverter(), gbc_lblNConverter);
		GridBagConstraints gbc_txtNyconv = new GridBagConstraints();
		gbc_txtNyconv.insets = new Insets(0, 0, 5, 5);
		gbc_txtNyconv.fill = GridBagConstraints.HORIZONTAL;
		gbc_txtNyconv.gridx = 5;
		gbc_txtNyconv.gridy = 5;
		this.getContentPane().add(this.getTxtNyconv(), gbc_txtNyconv);
		// These constraints are created here but filled in after the PV-panel row is added. OK
		// spans columns 1 and 2 of row 9, and Cancel spans columns 4 to 6.
		GridBagConstraints gbc_btnOk = new GridBagConstraints();

		GridBagConstraints gbc_lblNPvpanel = new GridBagConstraints();
		gbc_lblNPvpanel.insets = new Insets(0, 0, 5, 5);
		gbc_lblNPvpanel.gridx = 1;
		gbc_lblNPvpanel.gridy = 7;
		getContentPane().add(getLblNPvpanel(), gbc_lblNPvpanel);
		GridBagConstraints gbc_txtNyPV = new GridBagConstraints();
		gbc_txtNyPV.insets = new Insets(0, 0, 5, 5);
		gbc_txtNyPV.fill = GridBagConstraints.HORIZONTAL;
		gbc_txtNyPV.gridx = 5;
		gbc_txtNyPV.gridy = 7;
		getContentPane().add(getTxtNyPV(), gbc_txtNyPV);
		gbc_btnOk.fill = GridBagConstraints.HORIZONTAL;
		gbc_btnOk.gridwidth = 2;
		gbc_btnOk.insets = new Insets(0, 0, 5, 5);
		gbc_btnOk.gridx = 1;
		gbc_btnOk.gridy = 9;
		this.getContentPane().add(this.getBtnOk(), gbc_btnOk);
		GridBagConstraints gbc_btnCancel = new GridBagConstraints();
		gbc_btnCancel.insets = new Insets(0, 0, 5, 0);
		gbc_btnCancel.gridwidth = 3;
		gbc_btnCancel.gridx = 4;
		gbc_btnCancel.gridy = 9;
		this.getContentPane().add(this.getBtnCancel(), gbc_btnCancel);
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		// Both buttons are sent to this method, so the source is compared against the button
		// instances.
		if (ae.getSource() == this.getBtnOk()) {
			try {
				// The fields are parsed in the order area, converter, PV panel, shadow. A failure
				// skips the setters that follow and jumps to the catch.
				this.getPvDataModel().setMyArea(Double.parseDouble(this.getTxtArea().getText()));
				this.getPvDataModel().setMyConverterNy(Double.parseDouble(this.getTxtNyconv().getText()));
				this.getPvDataModel().setMyShadow(Double.parseDouble(this.getTxtShadow().getText()));
				this.getPvDataModel().setMyPVNy(Double.parseDouble(this.getTxtNyPV().getText()));
			} catch (NumberFormatException nfe) {
				// A field that does not parse, e.g. an emptied one, keeps the 0.0 the listener stored.
			}
			// The dialog closes even when parsing failed, so a bad entry never keeps it open.
			this.dispose();
		} else if (ae.getSource() == this.getBtnCancel()) {
			this.dispose();
		}
	}

	/**
	 * Returns the used PV data model.
	 * @return the MyPVDataModel 
	 */
	public PV_DataModel getPvDataModel() {
		// When no model is set, an empty one is created and also registered with the static model,
		// so both refer to the same object.
		if (pvDataModel == null) {
			pvDataModel = new PV_DataModel();
			this.staticModel.setStaticDataModel(this.pvDataModel);
		}
		return pvDataModel;
	}

	/**
	 * Sets the MyPVDataModel for this dialog.
	 * @param myPVDataModel the new my photovoltaic data model
	 */
	public void setPvDataModel(PV_DataModel myPVDataModel) {
		// This only stores the reference. Unlike the lazy path in getPvDataModel, it does not pass
		// the model to the static model.
		this.pvDataModel = myPVDataModel;
	}

	//--- Transfer the values of the data model into the dialog; unset values become 0 ----------
	private void loadDataModelToDialog() {
		// A null value is shown as 0 and also set to 0.0 explicitly, so none of the four values is
		// null once the dialog is open.
		if (getPvDataModel().getMyArea() == null) {
			this.getTxtArea().setText("0");
			this.getPvDataModel().setMyArea(0.0);
		} else {
			// setText first empties the field, which makes the listener store 0.0. It then inserts
			// this text, which restores the value, because the output of Double.toString parses
			// back to the same double.
			this.getTxtArea().setText(this.getPvDataModel().getMyArea().toString());
		}
		
		if (getPvDataModel().getMyConverterNy() == null) {
			this.getTxtNyconv().setText("0");
			this.getPvDataModel().setMyConverterNy(0.0);
		} else {
			this.getTxtNyconv().setText(this.getPvDataModel().getMyConverterNy().toString());
		}
		
		if (getPvDataModel().getMyShadow() == null) {
			this.getTxtShadow().setText("0");
			this.getPvDataModel().setMyShadow(0.0);
		} else {
			this.getTxtShadow().setText(this.getPvDataModel().getMyShadow().toString());
		}
		
		if (getPvDataModel().getMyPVNy() == null) {
			this.getTxtNyPV().setText("0");
			this.getPvDataModel().setMyPVNy(0.0);
		} else {
			this.getTxtNyPV().setText(this.getPvDataModel().getMyPVNy().toString());
		}
	}

	private JLabel getLblArea() {
		if (lblArea == null) {
			lblArea = new JLabel("Area");
		}
		return lblArea;
	}
	private JTextField getTxtArea() {
		if (txtArea == null) {
			txtArea = new JTextField();
			// The default text is set before the listener is attached, so it does not reach the
			// model, and loadDataModelToDialog replaces it right after.
			txtArea.setText("0.0");
			txtArea.setColumns(10);
			txtArea.addKeyListener(new KeyAdapter4Numbers(true));
			// The nested getter returns the field just assigned. Listening to the document rather
			// than to actions means each keystroke updates the model.
			this.getTxtArea().getDocument().addDocumentListener(this);
		}
		return txtArea;
	}
	private JLabel getLblShadow() {
		if (lblShadow == null) {
			lblShadow = new JLabel("Shadow");
		}
		return lblShadow;
	}
	private JTextField getTxtShadow() {
		if (txtShadow == null) {
			txtShadow = new JTextField();
			txtShadow.setText("0.0");
			txtShadow.setColumns(10);
			txtShadow.addKeyListener(new KeyAdapter4Numbers(true));
			this.getTxtShadow().getDocument().addDocumentListener(this);
		}
		return txtShadow;
	}
	private JLabel getLblNConverter() {
		if (lblNConverter == null) {
			lblNConverter = new JLabel("N Converter");
		}
		return lblNConverter;
	}
	private JTextField getTxtNyconv() {
		if (txtNyconv == null) {
			txtNyconv = new JTextField();
			// 0.97 is only an initial text; loadDataModelToDialog overwrites it with the model's
			// value or 0.
			txtNyconv.setText("0.97");
			txtNyconv.setColumns(10);
			txtNyconv.addKeyListener(new KeyAdapter4Numbers(true));
			this.getTxtNyconv().getDocument().addDocumentListener(this);
		}
		return txtNyconv;
	}
	private JButton getBtnOk() {
		if (btnOk == null) {
			btnOk = new JButton("OK");
			// Clicks are routed to actionPerformed, which identifies this button by identity.
			btnOk.addActionListener(this);
		}
		return btnOk;
	}
	private JButton getBtnCancel() {
		if (btnCancel == null) {
			btnCancel = new JButton("Cancel");
			btnCancel.addActionListener(this);
		}
		return btnCancel;
	}
	private JLabel getLblNPvpanel() {
		if (lblNPvpanel == null) {
			lblNPvpanel = new JLabel("N PV-Panel");
		}
		return lblNPvpanel;
	}
	private JTextField getTxtNyPV() {
		if (txtNyPV == null) {
			txtNyPV = new JTextField();
			// Like the other defaults, 0.20 never reaches the model on its own, because the
			// listener is added afterwards.
			txtNyPV.setText("0.20");
			txtNyPV.setColumns(10);
			txtNyPV.addKeyListener(new KeyAdapter4Numbers(true));
			this.getTxtNyPV().getDocument().addDocumentListener(this);
		}
		return txtNyPV;
	}

	/**
	 * All three notifications share one handler, and the changed field is found from the event's
	 * document.
	 */
	@Override
	// --- DocumentListener --------------------------------------
	public void insertUpdate(DocumentEvent de) {
		this.doDocumentUpdate(de);
	}
	@Override
	public void removeUpdate(DocumentEvent de) {
		this.doDocumentUpdate(de);
	}
	@Override
	public void changedUpdate(DocumentEvent de) {
		this.doDocumentUpdate(de);
	}
	private void doDocumentUpdate(DocumentEvent de) {
		try {
			Document doc = de.getDocument();
			// The whole current text is read, not just the change, so the stored value always
			// matches the field's full content. For example, typing 0.9 into the converter field
			// stores 0.0 after "0", 0.0 after "0.", and then 0.9.
			String textValue = doc.getText(0, doc.getLength());
			// Documents are compared by identity to pick the setter. An event from any other
			// document changes nothing.
			if (de.getDocument()==this.getTxtNyconv().getDocument()) {
				double doubleValue = Double.parseDouble(textValue);
				this.getPvDataModel().setMyConverterNy(doubleValue);
			}else if (de.getDocument()==this.getTxtNyPV().getDocument()) {
				double doubleValue = Double.parseDouble(textValue);
				this.getPvDataModel().setMyPVNy(doubleValue);
			}else if (de.getDocument()==this.getTxtArea().getDocument()) {
				double doubleValue = Double.parseDouble(textValue);
				this.getPvDataModel().setMyArea(doubleValue);
			}else if (de.getDocument()==this.getTxtShadow().getDocument()) {
				double doubleValue = Double.parseDouble(textValue);
				this.getPvDataModel().setMyShadow(doubleValue);
			}
		} catch (BadLocationException ble) {
			// The exception is only printed, and the model keeps its previous value for that
			// field.
			ble.printStackTrace();
		} catch (NumberFormatException nfe) {
			// Text that does not parse, such as an empty field or a lone "-", stores 0.0 for the
			// field whose document fired the event.
			if (de.getDocument()==this.getTxtArea().getDocument()) {
				this.getPvDataModel().setMyArea(0.0);
			}else if (de.getDocument()==this.getTxtNyconv().getDocument()) {
				this.getPvDataModel().setMyConverterNy(0.0);
			}else if (de.getDocument()==this.getTxtNyPV().getDocument()) {
				this.getPvDataModel().setMyPVNy(0.0);
			}else if (de.getDocument()==this.getTxtShadow().getDocument()) {
				this.getPvDataModel().setMyShadow(0.0);
			}
		}
	}
}
