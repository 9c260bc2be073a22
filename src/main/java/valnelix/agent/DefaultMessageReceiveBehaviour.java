package valnelix.agent;

import jade.core.Agent;
import jade.core.behaviours.CyclicBehaviour;
import jade.lang.acl.ACLMessage;
import jade.lang.acl.MessageTemplate;

/**
 * Takes every message from the queue that no other behaviour handles, so that they do not pile
 * up. Messages that match a template of the ignore list stay for their own behaviour.
 */
public class DefaultMessageReceiveBehaviour extends CyclicBehaviour {

	private static final long serialVersionUID = -2431512932466137473L;

	/** Matches the messages of the ignore list; none while the list is empty. */
	private MessageTemplate ignoredMessages = MessageTemplate.not(MessageTemplate.MatchAll());

	public DefaultMessageReceiveBehaviour(Agent agent) {
		super(agent);
	}

	public void addMessageTemplateToIgnoreList(MessageTemplate messageTemplate) {
		this.ignoredMessages = MessageTemplate.or(this.ignoredMessages, messageTemplate);
	}

	@Override
	public void action() {
		ACLMessage msg = this.myAgent.receive(MessageTemplate.not(this.ignoredMessages));
		if (msg == null) {
			this.block();
		}
	}
}
