/*
 * Asks a person a question through HumanService, appending the argument's text to a fixed header.
 * The reply pattern allows only digits and non-word characters.
 */
package prefuse.data.expression;

import cn.org.beltavex.sdp.repository.mining.task.graphrewriting.HumanService;

import prefuse.data.Tuple;

class InputIntFunction extends StringFunction {
  
  public InputIntFunction() {
    super(1);
  }
  
  /**
   * @see prefuse.data.expression.FunctionExpression#getName()
   */
  public String getName() {
    return "INPUTI";
  }
  
  public Object get(Tuple t) {
  	String question = "soarline query: \nPlease reply in 60 senconds.\n"  + param(0).get(t).toString();
  	return HumanService.getInstance().chat(question, "[0-9\\W]*");
  }
}
