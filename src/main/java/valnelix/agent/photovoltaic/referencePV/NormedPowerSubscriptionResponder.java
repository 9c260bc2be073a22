package valnelix.agent.photovoltaic.referencePV;

import jade.core.Agent;
import jade.domain.FIPANames;
import jade.lang.acl.ACLMessage;
import jade.lang.acl.MessageTemplate;
import jade.proto.SubscriptionResponder;

/**
 * Answers FIPA-subscribe SUBSCRIBE messages with AGREE, handles CANCEL, and sends each normed
 * power update to every current subscriber.
 */
public class NormedPowerSubscriptionResponder extends SubscriptionResponder {

	private static final long serialVersionUID = 5276460457468335106L;

	public NormedPowerSubscriptionResponder(Agent agent) {
		super(agent, MessageTemplate.and(MessageTemplate.MatchProtocol(FIPANames.InteractionProtocol.FIPA_SUBSCRIBE),
				MessageTemplate.or(MessageTemplate.MatchPerformative(ACLMessage.SUBSCRIBE), MessageTemplate.MatchPerformative(ACLMessage.CANCEL))));
	}

	@Override
	protected ACLMessage handleSubscription(ACLMessage subscription) {
		this.createSubscription(subscription);
		ACLMessage agree = subscription.createReply();
		agree.setPerformative(ACLMessage.AGREE);
		return agree;
	}

	/**
	 * Sends the message to every current subscriber.
	 * @param normedPowerMessage the message with the normed power
	 */
	public void sendingNormedPowerUpdate(ACLMessage normedPowerMessage) {
		for (Object subscription : this.getSubscriptions()) {
			((Subscription) subscription).notify(normedPowerMessage);
		}
	}
}
