package valnelix.agent.photovoltaic.referencePV;

import energy.FixedVariableList;
import energy.optionModel.FixedDouble;

import valnelix.agent.AbstractEnergyAgent;
import valnelix.agent.AbstractIOReal;
import valnelix.agent.AbstractIOSimulated;
import valnelix.agent.AbstractInternalDataModel;
import valnelix.globalDataModel.ontology.ValneLixOntology;
import valnelix.globalDataModel.ontology.LongValue;
import valnelix.globalDataModel.ontology.ReferencePVMeasurementUpdate;

import jade.content.lang.Codec;
import jade.content.lang.sl.SLCodec;
import jade.content.onto.OntologyException;
import jade.content.onto.basic.Action;
import jade.domain.FIPANames;
import jade.lang.acl.ACLMessage;
import jade.lang.acl.MessageTemplate;

import java.util.Observable;
import java.util.Observer;

/**
 * The reference PV agent.
 */
public class RefPVAgent extends AbstractEnergyAgent implements Observer {

	private boolean debug = false;	
	
	/**
	 * Serialization ID
	 */
	private static final long serialVersionUID = -2493803948645554649L;

	private InternalDataModel internalDataModel;
	
	@Override
	protected void setupEnergyAgent() {

		/* ------------------------------------------------------------------------------------
		 * Subscription messages are ignored by the default message receive behaviour and
		 * handled by the responder for the normed power (in percent) instead
		 * ------------------------------------------------------------------------------------ */
		MessageTemplate mtSubscription = MessageTemplate.MatchProtocol(FIPANames.InteractionProtocol.FIPA_SUBSCRIBE);
		// Subscribe-protocol messages must be kept from the default receiver, or they would not
		// reach the subscription responder added next.
		this.getDefaultMessageReceiveBehaviour().addMessageTemplateToIgnoreList(mtSubscription);
		this.addBehaviour(this.getInternalDataModel().getNormedPowerSubscriptionResponder(this));
		
	}
	
	/* (non-Javadoc)
	 * @see valnelix.agent.AbstractEnergyAgent#getInternalDataModel()
	 */
	@Override
	public InternalDataModel getInternalDataModel() {
		// The model is created once. Its controller is created right away, and the agent registers
		// as observer so that measurement changes reach onObserverUpdate.
		if (this.internalDataModel==null) {
			this.internalDataModel = new InternalDataModel(this);
			this.internalDataModel.getOptionModelController();
			this.internalDataModel.addObserver(this);
		}
		return this.internalDataModel;
	}

	/**
	 * Each call returns a new IO instance.
	 */
	@Override
	public AbstractIOSimulated getIOSimulated() {
		return new IOSimulated(this);
	}

	@Override
	public AbstractIOReal getIOReal() {
		return new IOReal(this);
	}
	
	@Override
	public void onObserverUpdate(Observable observable, Object updateObject) {
		
		if( observable instanceof InternalDataModel ) {
		
			// Network model and network component changes are ignored. Only new measurements from
			// the system lead to a message.
			if( updateObject!=AbstractInternalDataModel.CHANGED.NETWORK_MODEL && updateObject!=AbstractInternalDataModel.CHANGED.NETWORK_COMPONENT ){
				if( updateObject==AbstractInternalDataModel.CHANGED.MEASUREMENTS_FROM_SYSTEM ) {

					// --- check if new measurement is arrived -----------------
					boolean newMeasurementDelta = this.checkingMeasurementDelta();
					
					// This uses the field directly, so getInternalDataModel must have run before,
					// as it does in setupEnergyAgent.
					NormedPowerSubscriptionResponder normedPowerResponder = this.internalDataModel.getNormedPowerSubscriptionResponder(this);
					
					if (newMeasurementDelta==true) {
						
						if (debug) System.out.println("=> RefPV Agent "+this.getLocalName() +":New measurement sent!");
						
						// On a codec or ontology error, the trace is printed and this measurement
						// is not sent.
						try {
							ACLMessage measurementMessage = this.createMeasurementMessage();
							normedPowerResponder.sendingNormedPowerUpdate(measurementMessage);
							
						} catch (Codec.CodecException e) {
							e.printStackTrace();
						} catch (OntologyException e) {
							e.printStackTrace();
						}
					}
				}
				
				
			}
		}
	}
	
	
	/**
	 * When there are no measurements, an empty INFORM is returned with no language, ontology or
	 * content, and the caller still sends it.
	 */
	private ACLMessage createMeasurementMessage() throws  Codec.CodecException, OntologyException {
		

        /* The message with the normed power of the reference PV */
		ACLMessage normedPowerMessage = new ACLMessage(ACLMessage.INFORM);

		FixedVariableList measurements = this.internalDataModel.getMeasurementsFromSystem();
		
		if (measurements!=null) {
			
			// ----------------------------------------------------------
			// --- Read new measurements ---------------------------------

			// --- Read timestamp of measurement
			long currentTime = this.getEnergyAgentIO().getTime();

			//--- Get current generatedpower    --> normedpower (= generatedpower / ratedpower) ---------
			double ratedPower = this.getInternalDataModel().getPvDataModel().getRatedPowerTriPhase();
			FixedDouble fdActualPower = (FixedDouble) this.getInternalDataModel().getOptionModelController().getVariableState(measurements, ReferencePvEvaluationCalculation.VARIABLE_ID_ACTUAL_POWER);


			// The sign of the actual power is dropped. Actual -2.5 with rated 5 gives 50.0. A
			// rated power of 0 gives Infinity, or NaN when the actual power is also 0.
			double normedPower = Math.abs(fdActualPower.getValue())/ratedPower*100.0;
			
			// --- Add the timestamp and the normed power to the ACL message
			ReferencePVMeasurementUpdate powerOfREFPVData = new ReferencePVMeasurementUpdate();

			// Wrap current time into LongValue object
			LongValue longValue = new LongValue();
			longValue.setLongValue(currentTime);
			// The timestamp is sent as a decimal string.
			powerOfREFPVData.setTimeStampRefPV(Long.toString(currentTime));

			// The value is narrowed to float for the ontology slot, so it loses precision.
			powerOfREFPVData.setRelativePower((float) normedPower);
			

			// --- Set language and ontology ------------------------
			normedPowerMessage.setLanguage(new SLCodec().getName());
			normedPowerMessage.setOntology(ValneLixOntology.getInstance().getName());

			// --- Set content --------------------------------------
			Action content = new Action(this.getAID(), powerOfREFPVData);
			this.getContentManager().fillContent(normedPowerMessage, content);

		}
		
		return normedPowerMessage;

	}
	
	/**
	 *  Checks whether a new measurement is to be sent; 
	 *  currently this is always the case.
	 *  
	 *  @return true, if a new measurement is to be sent 
	 */	
	private boolean checkingMeasurementDelta(){
		
		// Because this is always true, every measurement update is forwarded.
		boolean newMeasurementDeltaDetected = true;
		
		this.internalDataModel.getReferencePvPower();
		System.out.println();
		return newMeasurementDeltaDetected;
		}
	
	/**
	 * calculate Deviation In Percent
	 * 
	 * @param measuredValue the value the deviation relates to
	 * @param referenceValue the value to compare with
	 * @return Deviation (in percent)
	 */
	private float calculateDeviationInPercent(float measuredValue, float referenceValue){
		
		// The deviation is relative to the measured value. Measured 100 and reference 80 give
		// 20.0. A measured value of 0 gives Infinity or NaN.
		float deviation = (Math.abs(measuredValue)-Math.abs(referenceValue))/Math.abs(measuredValue)*100.0F;
		return deviation;
	}
}
